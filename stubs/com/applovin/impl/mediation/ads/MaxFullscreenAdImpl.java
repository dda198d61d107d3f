// [gen-sdk] Stand-in for AppLovin MAX's internal fullscreen ad (com.applovin.impl.mediation.ads.MaxFullscreenAdImpl).
// Only the members the app calls; none of them loads, shows or sends anything.
package com.applovin.impl.mediation.ads;

public class MaxFullscreenAdImpl {
    public static void g(MaxFullscreenAdImpl self, android.app.Activity activity, android.content.Context context, com.applovin.impl.h_2 ad) {
    }
    public static void d(MaxFullscreenAdImpl self, String placement, String customData, android.app.Activity activity) {
    }
}
