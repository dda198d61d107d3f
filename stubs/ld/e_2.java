// [gen-sdk] Stand-in for a shrunk class (ld.e_2).
// Only the members the app calls; none of them loads, shows or sends anything.
package ld;

public class e_2 {
}
