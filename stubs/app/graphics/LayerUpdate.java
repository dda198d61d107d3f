// [gen-sdk] Stand-in for a pending graphics-layer update (renamed app.graphics.LayerUpdate).
// Only the members the app calls; none of them loads, shows or sends anything.
package app.graphics;

public class LayerUpdate {
}
