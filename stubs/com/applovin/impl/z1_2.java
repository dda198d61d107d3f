// [gen-sdk] Stand-in for a shrunk AppLovin SDK class (com.applovin.impl.z1_2).
// Only the members the app calls; none of them loads, shows or sends anything.
package com.applovin.impl;

public class z1_2 {
    public static void a(z1_2 self, String id, y1_2 listener, org.json.JSONObject json) {
    }
}
