// [gen-sdk] Stand-in for Glide's ModelLoaderFactory (renamed loaders.LoaderFactory).
// Only the members the app calls; none of them loads, shows or sends anything.
package loaders;

public interface LoaderFactory {
    loaders.Loader createLoader(loaders.MultiLoaderFactory factory);
}
