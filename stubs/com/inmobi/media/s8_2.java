// [gen-sdk] Stand-in for a shrunk InMobi SDK class (com.inmobi.media).
// Only the members the app calls; none of them loads, shows or sends anything.
package com.inmobi.media;

public class s8_2 {
    public static void a(String id, s8_2 self, org.json.JSONObject json, String extra) {
    }
}
