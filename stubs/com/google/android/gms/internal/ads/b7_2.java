// [gen-sdk] Stand-in for a shrunk media3 class (a timeout setting, a).
// Only the members the app calls; none of them loads, shows or sends anything.
package com.google.android.gms.internal.ads;

public class b7_2 {
    public long a;
    public Object q;
    public Object b() { return q; }
}
