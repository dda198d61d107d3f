// [gen-sdk] Stand-in for a shrunk media3 class (an owner whose j is the analytics collector).
// Only the members the app calls; none of them loads, shows or sends anything.
package com.google.android.gms.internal.ads;

public class qc1 {
    public Object j;
}
