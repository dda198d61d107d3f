// [gen-sdk] Stand-in for a shrunk class (i8.n_2).
// Only the members the app calls; none of them loads, shows or sends anything.
package i8;

public class n_2 {
}
