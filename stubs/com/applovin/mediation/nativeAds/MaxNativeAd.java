// Stand-in for AppLovin MAX's MaxNativeAd. No ad ever loads here, so there is nothing to click.
package com.applovin.mediation.nativeAds;

import android.view.View;

public class MaxNativeAd {
    /** Reports a click on the ad's view; the stand-in has no ad and does nothing. */
    public void performClick(View view) {
    }
}
