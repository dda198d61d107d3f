// [gen-sdk] Stand-in for Vungle's internal MRAID js download callback.
// Only the members the app calls; none of them loads, shows or sends anything.
package com.vungle.ads.internal.load;

public class MraidJsLoader$downloadJs$1$2 {
    public static void b(java.io.File a, java.io.File b, com.vungle.ads.internal.model.AdPayload payload, java.io.File c) {
    }
    public static void a(com.vungle.ads.internal.downloader.AssetDownloadListener.DownloadError error, com.vungle.ads.internal.downloader.DownloadRequest request, com.vungle.ads.internal.model.AdPayload payload, java.io.File file) {
    }
}
