// [gen-sdk] Stand-in for kotlin's array range checks (renamed arrays.ArrayBounds).
// Only the members the app calls; none of them loads, shows or sends anything.
package arrays;

public class ArrayBounds {
    public static void checkEndIndex(int endIndex, int size) { if (endIndex > size) throw new IndexOutOfBoundsException("endIndex (" + endIndex + ") > length (" + size + ")"); }
}
