// [gen-sdk] Stand-in for a shrunk InMobi SDK class (com.inmobi.media).
// Only the members the app calls; none of them loads, shows or sends anything.
package com.inmobi.media;

public class we_2 {
    public static void a(S0 a, we_2 self, com.inmobi.ads.InMobiAdRequestStatus status) { }
}
