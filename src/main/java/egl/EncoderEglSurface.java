package egl;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.view.Surface;

/**
 * An EGL context (GLES 2, recordable) whose window surface is an encoder's input surface: what is
 * drawn while it is current and then swapped becomes one encoder input frame.
 */
public final class EncoderEglSurface {
    private static final int EGL_RECORDABLE_ANDROID = 0x3142;

    public final Surface surface;
    public Object eglDisplay = EGL14.EGL_NO_DISPLAY;
    public Object eglContext = EGL14.EGL_NO_CONTEXT;
    public Object eglSurface = EGL14.EGL_NO_SURFACE;

    public EncoderEglSurface(Surface surface) {
        this.surface = surface;
        EGLDisplay display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        if (display == EGL14.EGL_NO_DISPLAY) {
            throw new RuntimeException("unable to get EGL14 display");
        }
        int[] version = new int[2];
        if (!EGL14.eglInitialize(display, version, 0, version, 1)) {
            throw new RuntimeException("unable to initialize EGL14");
        }
        int[] attribList = {
                EGL14.EGL_RED_SIZE, 8,
                EGL14.EGL_GREEN_SIZE, 8,
                EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL_RECORDABLE_ANDROID, 1,
                EGL14.EGL_NONE
        };
        EGLConfig[] configs = new EGLConfig[1];
        int[] numConfigs = new int[1];
        if (!EGL14.eglChooseConfig(display, attribList, 0, configs, 0, configs.length, numConfigs, 0)) {
            throw new RuntimeException("unable to find a recordable RGB888 EGL config");
        }
        int[] contextAttribs = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE};
        EGLContext context = EGL14.eglCreateContext(display, configs[0], EGL14.EGL_NO_CONTEXT, contextAttribs, 0);
        int[] surfaceAttribs = {EGL14.EGL_NONE};
        EGLSurface windowSurface = EGL14.eglCreateWindowSurface(display, configs[0], surface, surfaceAttribs, 0);
        eglDisplay = display;
        eglContext = context;
        eglSurface = windowSurface;
    }

    public void makeCurrent() {
        if (!EGL14.eglMakeCurrent((EGLDisplay) eglDisplay, (EGLSurface) eglSurface, (EGLSurface) eglSurface, (EGLContext) eglContext)) {
            throw new RuntimeException("eglMakeCurrent failed");
        }
    }

    /** Sets the time (nanoseconds) of the frame that the next swap hands to the encoder. */
    public void setPresentationTime(long nanos) {
        EGLExt.eglPresentationTimeANDROID((EGLDisplay) eglDisplay, (EGLSurface) eglSurface, nanos);
    }

    public boolean swapBuffers() {
        return EGL14.eglSwapBuffers((EGLDisplay) eglDisplay, (EGLSurface) eglSurface);
    }

    public void release() {
        EGLDisplay display = (EGLDisplay) eglDisplay;
        if (display != EGL14.EGL_NO_DISPLAY) {
            EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            EGL14.eglDestroySurface(display, (EGLSurface) eglSurface);
            EGL14.eglDestroyContext(display, (EGLContext) eglContext);
            EGL14.eglReleaseThread();
            EGL14.eglTerminate(display);
        }
        surface.release();
        eglDisplay = EGL14.EGL_NO_DISPLAY;
        eglContext = EGL14.EGL_NO_CONTEXT;
        eglSurface = EGL14.EGL_NO_SURFACE;
    }
}
