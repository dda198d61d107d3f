// [gen-sdk] Stand-in for a shrunk class (xa.x_2).
// Only the members the app calls; none of them loads, shows or sends anything.
package xa;

public class x_2 {
}
