// [gen-sdk] Stand-in for a shrunk Google Mobile Ads class (ad info lookup, kt.a).
// Only the members the app calls; none of them loads, shows or sends anything.
package com.google.android.gms.internal.ads;

public class kt {
    public static kt a = new kt();
    public cg.z_2 a(androidx.appcompat.app.l0_2 holder) { return null; }
}
