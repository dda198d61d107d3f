// [gen-sdk] Stand-in for a ViewCompat helper (renamed views.ViewCompatStatics).
// Only the members the app calls; none of them loads, shows or sends anything.
package views;

public class ViewCompatStatics {
    public static void apply(ViewEntry entry, android.util.LongSparseArray array) { }
}
