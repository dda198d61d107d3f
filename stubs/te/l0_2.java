// [gen-sdk] Stand-in for a shrunk Google Mobile Ads class (a log).
// Only the members the app calls; none of them loads, shows or sends anything.
package te;

public class l0_2 {
}
