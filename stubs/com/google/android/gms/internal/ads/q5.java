// [gen-sdk] Stand-in for a shrunk class (a fold state, flag b).
// Only the members the app calls; none of them loads, shows or sends anything.
package com.google.android.gms.internal.ads;

public class q5 {
    public boolean b;
}
