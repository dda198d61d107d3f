package render;

import android.opengl.GLSurfaceView;
import android.view.Surface;

/**
 * The GL renderer of a preview surface: the current filter program (changed flag set when it is
 * replaced), the view to ask for a new frame, and the sink that receives the output surface.
 */
public class GlRenderer {
    /** Receives the surface the renderer draws into. */
    public interface SurfaceSink {
        void setSurface(Surface surface);
    }

    public ClockSource program;
    public boolean programChanged;
    public GLSurfaceView surfaceView;
    public SurfaceSink surfaceSink;
}
