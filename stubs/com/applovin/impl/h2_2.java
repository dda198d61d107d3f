// [gen-sdk] Stand-in for a shrunk AppLovin SDK class (fullscreen ad presenter).
// Only the members the app calls; none of them loads, shows or sends anything.
package com.applovin.impl;

public class h2_2 {
    public static void e(h2_2 self, android.app.Activity activity, com.applovin.adview.AppLovinFullscreenAdViewObserver observer, android.view.ViewGroup container) {
    }
}
