// [gen-sdk] Stand-in for Compose UI's node helpers (renamed app.node.NodeUtils).
// Only the members the app calls; none of them loads, shows or sends anything.
package app.node;

public class NodeUtils {
    public static app.compose.ModifierNode pop(app.collections.NodeVector stack) { if (stack == null || stack.size == 0) return null; Object n = stack.content[--stack.size]; stack.content[stack.size] = null; return (app.compose.ModifierNode) n; }
    public static Object requireOwner(Object layoutNode) { throw new IllegalStateException("LayoutNode should be attached to an owner"); }
    public static Object readValue(app.values.ValueNode node, Object key) { return node == null ? null : node.values.get(key); }
}
