// [gen-sdk] Stand-in for a shrunk Firebase Remote Config class (FirebaseRemoteConfigSettings: fetch timeout a, in ms).
// Only the members the app calls; none of them loads, shows or sends anything.
package com.google.android.gms.internal.ads;

public class g1_2 {
    public long a;
}
