// [gen-sdk] Stand-in for Glide's UriLoader.LocalUriFetcherFactory (renamed loaders.UriFetcherFactory).
// Only the members the app calls; none of them loads, shows or sends anything.
package loaders;

public interface UriFetcherFactory {
    com.bumptech.glide.load.data.DataFetcher openUriFetcher(android.net.Uri uri);
}
