// [gen-sdk] Stand-in for a shrunk AppLovin SDK class (com.applovin.impl).
// Only the members the app calls; none of them loads, shows or sends anything.
package com.applovin.impl;

public class a1_2 {
    public static void b(a1_2 self, com.applovin.impl.adview.a_2 view, android.app.Activity activity, String id) {
    }
}
