// [gen-sdk] Stand-in for a shrunk InMobi SDK class (com.inmobi.media).
// Only the members the app calls; none of them loads, shows or sends anything.
package com.inmobi.media;

public class S0 {
    public static void a(S0 self, kotlin.jvm.functions.Function0 a, kotlin.jvm.functions.Function1 b) { }
}
