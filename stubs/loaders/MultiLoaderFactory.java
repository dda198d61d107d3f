// [gen-sdk] Stand-in for Glide's MultiModelLoaderFactory (renamed loaders.MultiLoaderFactory).
// Only the members the app calls; none of them loads, shows or sends anything.
package loaders;

public class MultiLoaderFactory {
}
