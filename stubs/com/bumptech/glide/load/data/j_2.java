// [gen-sdk] Stand-in for a shrunk Glide class (an AssetPathFetcher): loads nothing here.
// Only the members the app calls; none of them loads, shows or sends anything.
package com.bumptech.glide.load.data;

public class j_2 implements com.bumptech.glide.load.data.DataFetcher {
    public j_2(android.content.res.AssetManager assets, String path, int kind) { }
    public void loadData(com.bumptech.glide.Priority priority, com.bumptech.glide.load.data.DataFetcher.DataCallback callback) { callback.onLoadFailed(new java.io.IOException("not loaded on this host")); }
    public void cleanup() { }
    public void cancel() { }
    public Class getDataClass() { return java.io.InputStream.class; }
    public com.bumptech.glide.load.DataSource getDataSource() { return com.bumptech.glide.load.DataSource.LOCAL; }
}
