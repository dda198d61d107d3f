// [gen-sdk] Stand-in for a shrunk AppLovin SDK class (com.applovin.impl.sdk.c_2).
// Only the members the app calls; none of them loads, shows or sends anything.
package com.applovin.impl.sdk;

public class c_2 {
    public static class c_3 {}
    public static class a_2 {}
    public static void b(c_2 self, java.io.File file, c_2.c_3 a, c_2.a_2 b) {
    }
}
