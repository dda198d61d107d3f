// [gen-sdk] Stand-in for a Compose UI node that knows its layout coordinates.
// Only the members the app calls; none of them loads, shows or sends anything.
package app.node;

public class CoordinatesHolder {
    public app.node.Coordinates coordinates;
}
