// [gen-sdk] Stand-in for Glide's Target (renamed app.targets.ImageTarget).
// Only the members the app calls; none of them loads, shows or sends anything.
package app.targets;

public interface ImageTarget {
}
