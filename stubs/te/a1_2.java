// [gen-sdk] Stand-in for a shrunk Google Mobile Ads class (a scheduler).
// Only the members the app calls; none of them loads, shows or sends anything.
package te;

public class a1_2 {
    public void A() { }
}
