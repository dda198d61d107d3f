// [gen-sdk] Stand-in for a shrunk class (dk.w_2).
// Only the members the app calls; none of them loads, shows or sends anything.
package dk;

public class w_2 {
}
