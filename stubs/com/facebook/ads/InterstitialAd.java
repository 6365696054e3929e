/*
 * Stand-in for the Audience Network SDK (com.facebook.ads), which is not rebuilt here: it holds
 * only what MainAppController and AdsUtils call, and every ad load reports "No Fill".
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private AdListener adListener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        // Fails synchronously, inside loadAd; the SDK answers later.
        adListener.onError(this, AdError.NO_FILL);
    }

    public boolean show() {
        return false;
    }
}
