// [gen-sdk] Stand-in for Google Play services' parcel helper (renamed appset.ParcelHelper).
// Only the members the app calls; none of them loads, shows or sends anything.
package appset;

public class ParcelHelper {
    public static int flag;
}
