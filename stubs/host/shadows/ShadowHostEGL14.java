// Host-only Robolectric shadow, stands in for the device's EGL (the GPU display behind
// android.opengl.EGL14), which the host does not have: eglGetDisplay answers EGL_NO_DISPLAY, so the
// GPU composer (GpuMp4Composer, through egl.EncoderEglSurface) reports "unable to get EGL14 display"
// to its listener and the job's own ffmpeg fallback, where it has one, makes the file.
// Registered in src/test/resources/robolectric.properties.
package host.shadows;

import android.opengl.EGL14;
import android.opengl.EGLDisplay;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(EGL14.class)
public class ShadowHostEGL14 {
    @Implementation
    protected static EGLDisplay eglGetDisplay(int displayId) {
        return EGL14.EGL_NO_DISPLAY;
    }
}
