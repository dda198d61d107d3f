// [gen-sdk] Stand-in for a gallery list adapter (renamed gallery.PictureListAdapter): pending load count.
// Only the members the app calls; none of them loads, shows or sends anything.
package gallery;

public class PictureListAdapter {
    public int pendingCount;
}
