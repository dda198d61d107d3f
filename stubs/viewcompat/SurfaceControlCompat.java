// [gen-sdk] Stand-in for AttachedSurfaceControl helpers (renamed viewcompat.SurfaceControlCompat).
// Only the members the app calls; none of them loads, shows or sends anything.
package viewcompat;

public class SurfaceControlCompat {
    public static void apply(android.view.AttachedSurfaceControl control, android.view.SurfaceControl.Transaction transaction) { control.applyTransactionOnDraw(transaction); }
}
