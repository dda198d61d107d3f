// [gen-sdk] Stand-in for a shrunk Google Mobile Ads class (the SDK host: context a, f, h, i, j, l, n).
// Only the members the app calls; none of them loads, shows or sends anything.
package te;

public class f1_2 {
    public android.content.Context a;
    public ld.e_2 f;
    public te.r0_2 h;
    public te.l0_2 i;
    public te.a1_2 j;
    public te.j3_2 l;
    public ce.a_2 n;
    public static void e(Object component) { }
    public static void b(Object component) { }
}
