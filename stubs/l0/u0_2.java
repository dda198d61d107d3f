// [gen-sdk] Stand-in for a shrunk Compose class (l0.u0_2).
// Only the members the app calls; none of them loads, shows or sends anything.
package l0;

public class u0_2 {
}
