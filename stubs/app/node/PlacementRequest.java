// [gen-sdk] Stand-in for a placement of a node (position packed as x,y ints, z index, optional layer block).
// Only the members the app calls; none of them loads, shows or sends anything.
package app.node;

public class PlacementRequest {
    public Object layerBlock;
    public long position;
    public float zIndex;
}
