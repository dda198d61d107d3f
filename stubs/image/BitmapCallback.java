// [gen-sdk] Stand-in for a bitmap callback (renamed image.BitmapCallback): its sink.
// Only the members the app calls; none of them loads, shows or sends anything.
package image;

public class BitmapCallback {
    public Object sink;
}
