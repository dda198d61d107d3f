// [gen-sdk] Stand-in for Glide's AssetUriLoader.AssetFetcherFactory (renamed loaders.AssetFetcherFactory).
// Only the members the app calls; none of them loads, shows or sends anything.
package loaders;

public interface AssetFetcherFactory {
    com.bumptech.glide.load.data.DataFetcher buildAssetFetcher(android.content.res.AssetManager assets, String path);
}
