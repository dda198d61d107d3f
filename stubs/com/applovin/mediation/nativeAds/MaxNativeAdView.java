// Stand-in for AppLovin MAX's MaxNativeAdView: only the (obfuscated) click helper b(ad, view) that
// the app's ClickDispatcher kind 4 calls. It forwards to the ad, which does nothing here.
package com.applovin.mediation.nativeAds;

import android.view.View;

public class MaxNativeAdView {
    public static void b(MaxNativeAd ad, View view) {
        ad.performClick(view);
    }
}
