/*
 * Stand-in for the Audience Network SDK (com.facebook.ads), which is not rebuilt here: it holds
 * only what MainAppController and AdsUtils call, and every ad load reports "No Fill".
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAdView {
    /** No ad ever loads here, so there is nothing to render: an empty view. */
    public static View render(Context context, NativeAdBase nativeAd) {
        return new View(context);
    }
}
