// [gen-sdk] Stand-in for a shrunk AppLovin SDK class (com.applovin.impl.i).
// Only the members the app calls; none of them loads, shows or sends anything.
package com.applovin.impl;

public class i {
    public static class b_2 {}
    public static void a(i self, i.b_2 listener, String a, String b) {
    }
}
