package com.teldaren.network.calldetails.Utils;

import android.view.animation.Interpolator;

/**
 * Overshoots and settles at 1 in a dying cosine: amplitude sets how fast the swing dies (smaller
 * dies faster), frequency how many swings there are.
 */
public class MyBounceInterpolator implements Interpolator {
    private final double mAmplitude;
    private final double mFrequency;

    public MyBounceInterpolator(double amplitude, double frequency) {
        mAmplitude = amplitude;
        mFrequency = frequency;
    }

    @Override
    public float getInterpolation(float time) {
        // With amplitude 0.2 and frequency 20, time 0 gives 0. At time 1, e^-5 ≈ 0.0067, so the
        // value ends within that of 1.
        return (float) (-1 * Math.pow(Math.E, -time / mAmplitude) * Math.cos(mFrequency * time) + 1);
    }
}
