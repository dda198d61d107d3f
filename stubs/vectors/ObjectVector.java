// [gen-sdk] Stand-in for Compose runtime's MutableVector (renamed vectors.ObjectVector).
// Only the members the app calls; none of them loads, shows or sends anything.
package vectors;

public class ObjectVector {
    public Object[] content;
    public int size;
    public ObjectVector(Object[] content) { this.content = content; }
    public void add(Object item) { if (size == content.length) content = java.util.Arrays.copyOf(content, Math.max(16, size * 2)); content[size++] = item; }
    public void clear() { java.util.Arrays.fill(content, 0, size, null); size = 0; }
    public boolean isEmpty() { return size == 0; }
}
