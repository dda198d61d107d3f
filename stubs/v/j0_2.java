// [gen-sdk] Stand-in for a shrunk interface (v.j0_2).
// Only the members the app calls; none of them loads, shows or sends anything.
package v;

public interface j0_2 {
}
