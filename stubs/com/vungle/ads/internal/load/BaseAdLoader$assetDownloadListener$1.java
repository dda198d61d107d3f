// [gen-sdk] Stand-in for Vungle's internal BaseAdLoader download listener.
// Only the members the app calls; none of them loads, shows or sends anything.
package com.vungle.ads.internal.load;

public class BaseAdLoader$assetDownloadListener$1 {
    public static void a(java.io.File file, BaseAdLoader$assetDownloadListener$1 self, com.vungle.ads.internal.downloader.DownloadRequest request, BaseAdLoader loader) {
    }
}
