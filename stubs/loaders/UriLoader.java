// [gen-sdk] Stand-in for Glide's UriLoader (renamed loaders.UriLoader).
// Only the members the app calls; none of them loads, shows or sends anything.
package loaders;

public class UriLoader extends loaders.Loader {
    public loaders.UriFetcherFactory factory;
    public UriLoader(loaders.UriFetcherFactory factory) { this.factory = factory; }
}
