// [gen-sdk] Stand-in for Vungle's internal AssetDownloadListener.
// Only the members the app calls; none of them loads, shows or sends anything.
package com.vungle.ads.internal.downloader;

public interface AssetDownloadListener {
    public static class DownloadError {}
}
