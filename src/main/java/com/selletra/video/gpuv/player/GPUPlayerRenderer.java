package com.selletra.video.gpuv.player;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.util.Size;
import android.view.Surface;

import androidx.media3.exoplayer.ExoPlayer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import app.media.composer.FillMode;
import gl.FramebufferObject;
import render.ClockSource;

/**
 * Renderer of GPUPlayerView: the player decodes into a SurfaceTexture, each frame is copied into an
 * offscreen buffer, passed through the current filter (if any) and drawn to the view, fitted or
 * cropped to the video's aspect ratio as fillMode says.
 */
public class GPUPlayerRenderer implements GLSurfaceView.Renderer, SurfaceTexture.OnFrameAvailableListener {
    private static final String OES_FRAGMENT_SHADER =
            "#extension GL_OES_EGL_image_external : require\n" +
            "precision mediump float;\n" +
            "varying highp vec2 vTextureCoord;\n" +
            "uniform lowp samplerExternalOES sTexture;\n" +
            "void main() {\n" +
            "gl_FragColor = texture2D(sTexture, vTextureCoord);\n" +
            "}\n";

    private static final String OES_VERTEX_SHADER =
            "uniform mat4 uSTMatrix;\n" +
            "attribute highp vec4 aPosition;\n" +
            "attribute highp vec4 aTextureCoord;\n" +
            "varying highp vec2 vTextureCoord;\n" +
            "void main() {\n" +
            "gl_Position = aPosition;\n" +
            "vTextureCoord = (uSTMatrix * aTextureCoord).xy;\n" +
            "}\n";

    public final GLSurfaceView view;
    public ExoPlayer player;
    public volatile ClockSource glFilter;
    /** The decoder's output texture; null until the GL surface exists. */
    public PreviewTexture previewTexture;
    public volatile FillMode fillMode = FillMode.PRESERVE_ASPECT_FIT;
    public volatile Size videoSize;

    private ExoPlayer surfacePlayer;
    private boolean filterChanged;
    private ClockSource activeFilter;
    private SurfaceTexture surfaceTexture;
    private Surface surface;
    private int oesTexture;
    private final float[] stMatrix = new float[16];
    private boolean frameAvailable;
    private ClockSource previewShader;
    private ClockSource screenShader;
    private FramebufferObject frameBuffer;
    private FramebufferObject filterBuffer;
    private int width;
    private int height;

    public GPUPlayerRenderer(GLSurfaceView view) {
        this.view = view;
        Matrix.setIdentityM(stMatrix, 0);
    }

    public void setGlFilter(ClockSource filter) {
        synchronized (this) {
            this.glFilter = filter;
            filterChanged = true;
        }
        view.requestRender();
    }

    public void setPlayer(ExoPlayer player) {
        this.player = player;
        attachSurface();
    }

    /** Gives the current player the decoder surface, once per player and surface (player may be set directly). */
    private void attachSurface() {
        ExoPlayer current = player;
        Surface target = surface;
        if (current != null && target != null && current != surfacePlayer) {
            surfacePlayer = current;
            // the player is used on the main thread only
            view.post(() -> current.setVideoSurface(target));
        }
    }

    @Override
    public void onSurfaceCreated(GL10 unused, EGLConfig config) {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        oesTexture = textures[0];
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, oesTexture);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);

        surfaceTexture = new SurfaceTexture(oesTexture);
        previewTexture = new PreviewTexture(oesTexture, surfaceTexture);
        surfaceTexture.setOnFrameAvailableListener(this);
        surface = new Surface(surfaceTexture);
        // A recreated surface goes to the player that is already set, too.
        surfacePlayer = null;
        attachSurface();

        previewShader = new ClockSource(OES_VERTEX_SHADER, OES_FRAGMENT_SHADER) {
            @Override
            public void draw(int texName, FramebufferObject fbo) {
                useProgram();
                GLES20.glUniformMatrix4fv(getHandle("uSTMatrix"), 1, false, stMatrix, 0);
                super.draw(texName, fbo);
            }
        };
        previewShader.init();
        screenShader = new ClockSource();
        screenShader.init();
        frameBuffer = new FramebufferObject();
        filterBuffer = new FramebufferObject();
        synchronized (this) {
            filterChanged = true;
        }
    }

    @Override
    public void onSurfaceChanged(GL10 unused, int width, int height) {
        this.width = width;
        this.height = height;
        frameBuffer.setup(width, height);
        filterBuffer.setup(width, height);
        previewShader.resize(width, height);
        screenShader.resize(width, height);
        if (activeFilter != null) {
            activeFilter.resize(width, height);
        }
    }

    @Override
    public void onDrawFrame(GL10 unused) {
        attachSurface();
        synchronized (this) {
            if (frameAvailable) {
                surfaceTexture.updateTexImage();
                surfaceTexture.getTransformMatrix(stMatrix);
                frameAvailable = false;
            }
            if (filterChanged) {
                if (activeFilter != null) {
                    activeFilter.release();
                }
                activeFilter = glFilter;
                if (activeFilter != null) {
                    activeFilter.init();
                    activeFilter.resize(width, height);
                }
                filterChanged = false;
            }
        }

        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, oesTexture);
        frameBuffer.enable();
        GLES20.glViewport(0, 0, frameBuffer.getWidth(), frameBuffer.getHeight());
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        previewShader.draw(oesTexture, frameBuffer);

        int texture = frameBuffer.getTextureId();
        if (activeFilter != null) {
            filterBuffer.enable();
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            activeFilter.draw(texture, filterBuffer);
            texture = filterBuffer.getTextureId();
        }

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        int[] viewport = viewport();
        GLES20.glViewport(viewport[0], viewport[1], viewport[2], viewport[3]);
        screenShader.draw(texture, null);
    }

    /** The part of the view the frame is drawn in, from fillMode and the video's aspect ratio. */
    private int[] viewport() {
        Size size = videoSize;
        if (size == null || size.getWidth() <= 0 || size.getHeight() <= 0 || width <= 0 || height <= 0
                || fillMode == FillMode.PRESERVE_ASPECT_FILL_XY || fillMode == FillMode.CUSTOM) {
            return new int[]{0, 0, width, height};
        }
        float videoAspect = size.getWidth() / (float) size.getHeight();
        float viewAspect = width / (float) height;
        boolean fitWidth = (fillMode == FillMode.PRESERVE_ASPECT_FIT) == (videoAspect > viewAspect);
        int w;
        int h;
        if (fitWidth) {
            w = width;
            h = Math.round(width / videoAspect);
        } else {
            h = height;
            w = Math.round(height * videoAspect);
        }
        return new int[]{(width - w) / 2, (height - h) / 2, w, h};
    }

    @Override
    public synchronized void onFrameAvailable(SurfaceTexture surfaceTexture) {
        frameAvailable = true;
        view.requestRender();
    }

    /** The external texture the player decodes into and its SurfaceTexture. */
    public static final class PreviewTexture {
        public final int textureId;
        public final SurfaceTexture surfaceTexture;

        public PreviewTexture(int textureId, SurfaceTexture surfaceTexture) {
            this.textureId = textureId;
            this.surfaceTexture = surfaceTexture;
        }
    }

    public void release() {
        if (activeFilter != null) {
            activeFilter.release();
            activeFilter = null;
        }
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        if (frameBuffer != null) {
            frameBuffer.release();
        }
        if (filterBuffer != null) {
            filterBuffer.release();
        }
        if (previewShader != null) {
            previewShader.release();
        }
        if (screenShader != null) {
            screenShader.release();
        }
    }
}
