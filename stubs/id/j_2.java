// [gen-sdk] Stand-in for a shrunk Google Mobile Ads logger (id.j_2).
// Only the members the app calls; none of them loads, shows or sends anything.
package id;

public class j_2 {
    public static void i(String message) { android.util.Log.i("Ads", message); }
}
