// [gen-sdk] Stand-in for a shrunk media3 class (a media load event).
// Only the members the app calls; none of them loads, shows or sends anything.
package com.google.android.gms.internal.ads;

public class eg1 {
}
