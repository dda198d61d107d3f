// [gen-sdk] Stand-in for AppLovin's internal com.applovin.impl.sdk.utils.ImageViewUtils.
// Only the members the app calls; none of them loads, shows or sends anything.
package com.applovin.impl.sdk.utils;

public class ImageViewUtils {
    public static void e(String url, com.applovin.impl.sdk.k_2 sdk, android.widget.ImageView view, android.net.Uri uri) {
    }
}
