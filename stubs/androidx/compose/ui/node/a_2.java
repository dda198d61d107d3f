// [gen-sdk] Stand-in for a shrunk Compose UI class (LayoutNode): its modifier node chain in w.
// Only the members the app calls; none of them loads, shows or sends anything.
package androidx.compose.ui.node;

public class a_2 {
    public androidx.compose.ui.node.a_2.Chain w = new Chain();
    /** The modifier node chain: head and first node (the tail sentinel side). */
    public static class Chain {
        public Object headNode;
        public Object firstNode;
    }
}
