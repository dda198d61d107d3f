// [gen-sdk] Stand-in for a shrunk media3 class (a listener set with a state and a looper handler: f state, c handler).
// Only the members the app calls; none of them loads, shows or sends anything.
package com.google.android.gms.internal.ads;

public class m11 {
    public Object f;
    public Object c;
}
