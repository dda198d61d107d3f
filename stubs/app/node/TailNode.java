// [gen-sdk] Stand-in for Compose UI's NodeChain tail node (renamed app.node.TailNode).
// Only the members the app calls; none of them loads, shows or sends anything.
package app.node;

public class TailNode extends app.compose.ModifierNode {
}
