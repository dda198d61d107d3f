// [gen-sdk] Stand-in for androidx.core's ContentInfoCompat.Compat (renamed compat.ContentInfoSource).
// Only the members the app calls; none of them loads, shows or sends anything.
package compat;

public interface ContentInfoSource {
    android.content.ClipData getClip();
    int getFlags();
    android.view.ContentInfo getContentInfo();
    int getSource();
}
