// [gen-sdk] Stand-in for Compose UI's IntOffset packing (renamed app.math.IntOffsets).
// Only the members the app calls; none of them loads, shows or sends anything.
package app.math;

public class IntOffsets {
    public static long pack(int x, int y) { return ((long) x << 32) | (y & 0xFFFFFFFFL); }
}
