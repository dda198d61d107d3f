// [gen-sdk] Stand-in for Compose runtime's object list with a size (renamed app.collections.TextOverlayItem).
// Only the members the app calls; none of them loads, shows or sends anything.
package app.collections;

public class TextOverlayItem {
    public Object[] content = new Object[0];
    public int size;
}
