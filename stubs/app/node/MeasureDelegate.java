// [gen-sdk] Stand-in for Compose UI's MeasurePassDelegate (renamed app.node.MeasureDelegate).
// Only the members the app calls; none of them loads, shows or sends anything.
package app.node;

public class MeasureDelegate {
    public Object layoutNode;
    public app.node.NodeCoordinator coordinator;
    public app.node.NodeCoordinator outerCoordinator() { return coordinator; }
}
