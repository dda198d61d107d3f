// [gen-sdk] Stand-in for a shrunk media3 class (NetworkTypeObserver's display-info callback).
// Only the members the app calls; none of them loads, shows or sends anything.
package com.google.android.gms.internal.ads;

public class ud0 extends android.telephony.TelephonyCallback {
    public Object owner;
    public int kind;
    public ud0(Object owner, int kind) { this.owner = owner; this.kind = kind; }
}
