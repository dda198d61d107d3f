// [gen-sdk] Stand-in for a shrunk AppLovin SDK class (consent flow, com.applovin.impl.privacy.cmp).
// Only the members the app calls; none of them loads, shows or sends anything.
package com.applovin.impl.privacy.cmp;

public class a_2 {
    public static class a_3 {}
    public static void g(com.applovin.impl.g0 sdk, a_2.a_3 listener, a_2 flow, com.google.android.ump.FormError error) {
    }
}
