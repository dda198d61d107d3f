// [gen-sdk] Stand-in for a shrunk media3 class (wake-lock owner: c the helper).
// Only the members the app calls; none of them loads, shows or sends anything.
package com.google.android.gms.internal.ads;

public class np0 {
    public Object c;
}
