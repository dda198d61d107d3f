// [gen-sdk] Stand-in for a shrunk Google Mobile Ads class (an ad manager).
// Only the members the app calls; none of them loads, shows or sends anything.
package te;

public class r0_2 {
}
