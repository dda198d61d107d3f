// [gen-sdk] Stand-in for a SurfaceControl.Transaction factory (renamed viewcompat.TransactionFactory).
// Only the members the app calls; none of them loads, shows or sends anything.
package viewcompat;

public class TransactionFactory {
    public static android.view.SurfaceControl.Transaction create() { return new android.view.SurfaceControl.Transaction(); }
}
