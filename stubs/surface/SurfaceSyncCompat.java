// [gen-sdk] Stand-in for a SurfaceSyncGroup helper (renamed surface.SurfaceSyncCompat).
// Only the members the app calls; none of them loads, shows or sends anything.
package surface;

public class SurfaceSyncCompat {
    public static android.window.SurfaceSyncGroup newSyncGroup() { return new android.window.SurfaceSyncGroup("exo-sync-b-334901521"); }
}
