/*
 * Stand-in for the Audience Network SDK (com.facebook.ads), which is not rebuilt here: it holds
 * only what MainAppController and AdsUtils call, and every ad load reports "No Fill".
 */
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
