// [gen-sdk] Stand-in for media3 export-list helper (renamed helpers.ListUtils).
// Only the members the app calls; none of them loads, shows or sends anything.
package helpers;

public class ListUtils {
    public static void populate(com.google.android.gms.internal.ads.b7_2 state, collect.ArraySequenceList list, String source, String destination) { }
}
