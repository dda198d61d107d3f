// [gen-sdk] Stand-in for Compose UI's IntSize-to-Size conversion (renamed app.geometry.Sizes).
// Only the members the app calls; none of them loads, shows or sends anything.
package app.geometry;

public class Sizes {
    public static long toSize(long intSize) { float w = (int) (intSize >> 32); float h = (int) intSize; return ((long) Float.floatToRawIntBits(w) << 32) | (Float.floatToRawIntBits(h) & 0xFFFFFFFFL); }
}
