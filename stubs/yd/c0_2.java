// [gen-sdk] Stand-in for a shrunk Google Play services Preconditions (yd.c0_2).
// Only the members the app calls; none of them loads, shows or sends anything.
package yd;

public class c0_2 {
    public static void i(Object o) { if (o == null) throw new NullPointerException("null reference"); }
    public static void j(Object o, String message) { if (o == null) throw new NullPointerException(message); }
    public static void f(String s, String message) { if (s == null || s.isEmpty()) throw new IllegalArgumentException(message); }
}
