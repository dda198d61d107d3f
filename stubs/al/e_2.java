// [gen-sdk] Stand-in for a shrunk Compose ripple class (bounded flag a_5, alpha animatable c).
// Only the members the app calls; none of them loads, shows or sends anything.
package al;

public class e_2 {
    public boolean a_5;
    public Object c = new u.b_2();
    public e_2(boolean bounded, l0.u0_2 source) { this.a_5 = bounded; }
}
