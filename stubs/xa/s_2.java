// [gen-sdk] Stand-in for a shrunk interface (xa.s_2).
// Only the members the app calls; none of them loads, shows or sends anything.
package xa;

public interface s_2 {
    xa.r_2 i(xa.x_2 spec);
}
