// [gen-sdk] Stand-in for Glide's AssetUriLoader (renamed loaders.AssetLoader).
// Only the members the app calls; none of them loads, shows or sends anything.
package loaders;

public class AssetLoader extends loaders.Loader {
    public int kind;
    public android.content.res.AssetManager assets;
    public loaders.AssetFetcherFactory factory;
    public AssetLoader(int kind, android.content.res.AssetManager assets, loaders.AssetFetcherFactory factory) { this.kind = kind; this.assets = assets; this.factory = factory; }
}
