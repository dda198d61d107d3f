// [gen-sdk] Stand-in for Compose UI's Modifier.Node (renamed app.compose.ModifierNode): kind bits, the chain links and delegation.
// Only the members the app calls; none of them loads, shows or sends anything.
package app.compose;

public class ModifierNode {
    public int kindSet;
    public int aggregateKindSet;
    public ModifierNode next;
    public ModifierNode child;
    public boolean isAttached;
    public ModifierNode getNode() { return this; }
    public int getAggregateChildKindSet() { return aggregateKindSet; }
    public Object delegate(Object node) { if (node instanceof ModifierNode) { ModifierNode n = (ModifierNode) node; kindSet |= n.kindSet; aggregateKindSet |= n.kindSet; } return node; }
}
