// [gen-sdk] Stand-in for a shrunk Google Play services class (DynamiteModule.VersionPolicy.SelectionResult: local version a, remote version b, choice c).
// Only the members the app calls; none of them loads, shows or sends anything.
package com.google.android.gms.internal.ads;

public class p_2 {
    public int a;
    public int b;
    public int c;
}
