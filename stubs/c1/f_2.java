// [gen-sdk] Stand-in for a shrunk Compose size helper (c1.f_2): width d and height b of a packed size.
// Only the members the app calls; none of them loads, shows or sends anything.
package c1;

public class f_2 {
    public static float d(long size) { return Float.intBitsToFloat((int) (size >> 32)); }
    public static float b(long size) { return Float.intBitsToFloat((int) size); }
}
