// [gen-sdk] Stand-in for Compose UI's graphics-layer properties (renamed app.graphics.LayerSettings).
// Only the members the app calls; none of them loads, shows or sends anything.
package app.graphics;

public class LayerSettings {
}
