// [gen-sdk] Stand-in for a shrunk class (xa.r_2).
// Only the members the app calls; none of them loads, shows or sends anything.
package xa;

public class r_2 {
}
