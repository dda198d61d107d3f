// [gen-sdk] Stand-in for Compose runtime's MutableVector of modifier nodes (renamed app.collections.NodeVector).
// Only the members the app calls; none of them loads, shows or sends anything.
package app.collections;

public class NodeVector {
    public Object[] content;
    public int size;
    public NodeVector(Object[] content) { this.content = content; }
    public void add(Object item) { if (size == content.length) content = java.util.Arrays.copyOf(content, Math.max(16, size * 2)); content[size++] = item; }
}
