/*
 * Stand-in for the Audience Network SDK (com.facebook.ads), which is not rebuilt here: it holds
 * only what MainAppController and AdsUtils call, and every ad load reports "No Fill".
 */
package com.facebook.ads;

public class NativeAdBase implements Ad {
    private NativeAdListener adListener;

    public void setAdListener(NativeAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        // Fails synchronously, inside loadAd; the SDK answers later.
        adListener.onError(this, AdError.NO_FILL);
    }
}
