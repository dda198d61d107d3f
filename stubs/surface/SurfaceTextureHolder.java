// [gen-sdk] Stand-in for a SurfaceTexture holder (renamed surface.SurfaceTextureHolder).
// Only the members the app calls; none of them loads, shows or sends anything.
package surface;

public class SurfaceTextureHolder {
    public android.graphics.SurfaceTexture surfaceTexture;
    public android.view.Surface surface;
    public java.util.concurrent.CopyOnWriteArrayList listeners = new java.util.concurrent.CopyOnWriteArrayList();
}
