// [gen-sdk] Stand-in for Compose UI's NodeCoordinator (renamed app.node.NodeCoordinator): position, layer and lookahead of one node.
// Only the members the app calls; none of them loads, shows or sends anything.
package app.node;

public class NodeCoordinator {
    public app.node.LookaheadDelegate lookaheadDelegate;
    public long apparentOffset;
    public long position;
    public float zIndex;
    public Object layerBlock;
    public app.graphics.LayerSettings layer;
    public void placeWithLayer(long position, float zIndex, Object layerBlock) { this.position = position; this.zIndex = zIndex; this.layerBlock = layerBlock; }
    public void updateLayer(app.graphics.LayerSettings settings) { this.layer = settings; }
}
