// [gen-sdk] Stand-in for a shrunk Compose color helper (d1.p_2).
// Only the members the app calls; none of them loads, shows or sends anything.
package d1;

public class p_2 {
    public static long b(long color, float alpha) { return color; }
}
