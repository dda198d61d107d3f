// [gen-sdk] Stand-in for Glide's ModelLoader (renamed loaders.Loader).
// Only the members the app calls; none of them loads, shows or sends anything.
package loaders;

public class Loader {
}
