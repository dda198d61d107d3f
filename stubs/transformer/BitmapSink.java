// [gen-sdk] Stand-in for media3 transformer's bitmap sink (renamed transformer.BitmapSink).
// Only the members the app calls; none of them loads, shows or sends anything.
package transformer;

public interface BitmapSink {
    void onBitmap(android.graphics.Bitmap bitmap, media.FrameInfo info);
}
