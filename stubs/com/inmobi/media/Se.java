// [gen-sdk] Stand-in for a shrunk InMobi SDK class (com.inmobi.media).
// Only the members the app calls; none of them loads, shows or sends anything.
package com.inmobi.media;

public class Se {
    public static void b(h_2 a, com.inmobi.commons.core.configs.AdConfig config, Te b, z5_2 c) {
    }
}
