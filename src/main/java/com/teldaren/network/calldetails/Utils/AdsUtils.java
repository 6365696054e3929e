/*
 * Wraps the Audience Network SDK in static helpers. nativeBannerAds and nativeAds both route into
 * nativeAd, which renders the ad into the caller's container once it has loaded. banner follows
 * the same pattern with an AdView. Both interstitialAds overloads route into interstitial, which
 * shows a progress dialog, loads a full-screen ad, then runs an optional follow-up. Each call
 * creates and loads a new ad object, and the listeners only log errors and ignore clicks and
 * impressions.
 */
package com.teldaren.network.calldetails.Utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeBannerAd;

/**
 * Audience Network ads: native and banner ads fill the given container once loaded, and an
 * interstitial runs before a screen opens; a failed load leaves the container empty and goes on.
 */
public class AdsUtils {
    /**
     * Placement ids for each ad kind, passed unchanged to the SDK constructors.
     */
    static final String NATIVE_ID = "IMG_16_9_APP_INSTALL#NATIVE_PLACEMENT_ID";
    static final String NATIVE_BANNER_ID = "IMG_16_9_APP_INSTALL#NATIVE_BANNER_PLACEMENT_ID";
    static final String BANNER_ID = "IMG_16_9_APP_INSTALL#BANNER_PLACEMENT_ID";
    static final String INTERSTITIAL_ID = "IMG_16_9_APP_INSTALL#INTERSTITIAL_PLACEMENT_ID";

    public static void nativeBannerAds(Context context, LinearLayout linearLayout) {
        nativeAd(context, linearLayout, new NativeBannerAd(context, NATIVE_BANNER_ID));
    }

    public static void nativeAds(Context context, LinearLayout linearLayout) {
        nativeAd(context, linearLayout, new NativeAd(context, NATIVE_ID));
    }

    /**
     * Serves both native kinds through NativeAdBase. The container is touched only in onAdLoaded,
     * so it keeps its current children until an ad arrives.
     */
    private static void nativeAd(final Context context, final LinearLayout linearLayout, final NativeAdBase nativeAd) {
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("AdsUtils", "native ad: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Clearing first means repeated loads into one container, such as a rebound list
                // row, leave a single ad rather than a stack.
                linearLayout.removeAllViews();
                // NativeAdView.render builds the SDK's template view from the loaded ad.
                linearLayout.addView(NativeAdView.render(context, nativeAd));
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        nativeAd.loadAd();
    }

    /**
     * Uses the same load-then-attach flow as nativeAd with a fixed-height banner. The AdView is
     * placed in the container only after it has loaded.
     */
    public static void banner(Context context, final LinearLayout linearLayout) {
        final AdView adView = new AdView(context, BANNER_ID, AdSize.BANNER_HEIGHT_50);
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("AdsUtils", "banner: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                linearLayout.removeAllViews();
                linearLayout.addView(adView);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        adView.loadAd();
    }

    /**
     * Shows the dialog while an interstitial loads, then starts the intent once the ad is closed
     * or could not be loaded.
     */
    public static void interstitialAds(final Context context, final Intent intent, ProgressDialog progressDialog) {
        // The follow-up starts the given intent from the given context once the ad step ends.
        interstitial(context, progressDialog, new Runnable() {
            @Override
            public void run() {
                context.startActivity(intent);
            }
        });
    }

    /**
     * Runs the ad step with no follow-up, so closing the ad or a load error simply ends the flow.
     */
    public static void interstitialAds(Activity activity, ProgressDialog progressDialog) {
        interstitial(activity, progressDialog, null);
    }

    /**
     * The dialog is shown at once and dismissed when the ad loads or fails. next runs after the ad
     * is dismissed or after a load error.
     */
    private static void interstitial(Context context, final ProgressDialog progressDialog, final Runnable next) {
        progressDialog.show();
        final InterstitialAd interstitialAd = new InterstitialAd(context, INTERSTITIAL_ID);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // When an ad was shown, the follow-up waits until the user closes it.
                if (next != null) {
                    next.run();
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("AdsUtils", "interstitial: " + adError.getErrorMessage());
                // On a failed load the dialog is dismissed and the follow-up runs right away, so a
                // missing ad does not block navigation.
                progressDialog.dismiss();
                if (next != null) {
                    next.run();
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Dismissed before show so the dialog is not left on screen behind the full-screen
                // ad.
                progressDialog.dismiss();
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        interstitialAd.loadAd();
    }
}
