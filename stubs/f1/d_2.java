// [gen-sdk] Stand-in for a shrunk Compose draw helper (f1.d_2): drawCircle; draws nothing here.
// Only the members the app calls; none of them loads, shows or sends anything.
package f1;

public class d_2 {
    public static void L(s1.e0_2 scope, long color, float radius, long center, int mask) { }
}
