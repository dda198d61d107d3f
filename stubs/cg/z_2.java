// [gen-sdk] Stand-in for a shrunk Google Mobile Ads class (ad info).
// Only the members the app calls; none of them loads, shows or sends anything.
package cg;

public class z_2 {
}
