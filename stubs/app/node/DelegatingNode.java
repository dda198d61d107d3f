// [gen-sdk] Stand-in for Compose UI's DelegatingNode (renamed app.node.DelegatingNode): the first node it delegates to.
// Only the members the app calls; none of them loads, shows or sends anything.
package app.node;

public class DelegatingNode extends app.compose.ModifierNode {
    public app.compose.ModifierNode delegate;
}
