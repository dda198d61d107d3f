// [gen-sdk] Stand-in for Vungle's internal com.vungle.ads.internal.VungleInitializer.
// Only the members the app calls; none of them loads, shows or sends anything.
package com.vungle.ads.internal;

public class VungleInitializer {
    public static void a(android.content.Context context, String appId, VungleInitializer self, initialization.InitCallback callback) {
    }
}
