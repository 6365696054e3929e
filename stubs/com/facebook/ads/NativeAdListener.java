/*
 * Stand-in for the Audience Network SDK (com.facebook.ads), which is not rebuilt here: it holds
 * only what MainAppController and AdsUtils call, and every ad load reports "No Fill".
 */
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
