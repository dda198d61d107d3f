// [gen-sdk] Stand-in for a shrunk class (xa.c_2).
// Only the members the app calls; none of them loads, shows or sends anything.
package xa;

public class c_2 extends xa.r_2 {
    public xa.a0_2 source;
    public int kind;
    public c_2(xa.a0_2 source, int kind) { this.source = source; this.kind = kind; }
}
