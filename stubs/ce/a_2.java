// [gen-sdk] Stand-in for a shrunk class (ce.a_2).
// Only the members the app calls; none of them loads, shows or sends anything.
package ce;

public class a_2 {
}
