package player;

import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.util.Size;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import app.media.composer.FillMode;
import composer.VideoMergeMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import render.ClockSource;

/**
 * Renderer of PiPGPUPlayerView: two players decode into two external textures; the first video
 * fills the view (fitted, or cropped for PRESERVE_ASPECT_CROP) and the second is drawn into
 * pipRect (view pixels) with pipAlpha.
 */
public class PiPRenderer implements GLSurfaceView.Renderer {
    private static final String OES_VERTEX_SHADER =
            "uniform mat4 uSTMatrix;\n" +
            "attribute highp vec4 aPosition;\n" +
            "attribute highp vec4 aTextureCoord;\n" +
            "varying highp vec2 vTextureCoord;\n" +
            "void main() {\n" +
            "gl_Position = aPosition;\n" +
            "vTextureCoord = (uSTMatrix * aTextureCoord).xy;\n" +
            "}\n";
    private static final String OES_FRAGMENT_SHADER =
            "#extension GL_OES_EGL_image_external : require\n" +
            "precision mediump float;\n" +
            "varying highp vec2 vTextureCoord;\n" +
            "uniform lowp samplerExternalOES sTexture;\n" +
            "uniform lowp float uAlpha;\n" +
            "void main() {\n" +
            "vec4 color = texture2D(sTexture, vTextureCoord);\n" +
            "gl_FragColor = vec4(color.rgb, color.a * uAlpha);\n" +
            "}\n";

    /** One external texture a player decodes into. */
    public static final class VideoTexture implements SurfaceTexture.OnFrameAvailableListener {
        public final int textureId;
        public final SurfaceTexture surfaceTexture;
        public final float[] matrix = new float[16];
        volatile boolean frameAvailable;

        VideoTexture(int textureId) {
            this.textureId = textureId;
            this.surfaceTexture = new SurfaceTexture(textureId);
            surfaceTexture.setOnFrameAvailableListener(this);
            Matrix.setIdentityM(matrix, 0);
        }

        public SurfaceTexture surfaceTexture() {
            return surfaceTexture;
        }

        @Override
        public void onFrameAvailable(SurfaceTexture texture) {
            frameAvailable = true;
        }

        void update() {
            if (frameAvailable) {
                frameAvailable = false;
                surfaceTexture.updateTexImage();
                surfaceTexture.getTransformMatrix(matrix);
            }
        }
    }

    public volatile Float pipAlpha = 1f;
    public volatile RectF pipRect;
    public volatile FillMode fillMode = FillMode.PRESERVE_ASPECT_FIT;
    public volatile VideoMergeMode mergeMode = VideoMergeMode.PICTURE_IN_PICTURE;
    public volatile Size videoSize;
    public volatile Size overlaySize;

    private VideoTexture first;
    private VideoTexture second;
    private ClockSource shader;
    private Function0<Unit> onSurfaceReady;
    private int width;
    private int height;

    public VideoTexture firstTexture() {
        return first;
    }

    public VideoTexture secondTexture() {
        return second;
    }

    public boolean isSurfaceReady() {
        return first != null && second != null;
    }

    /** Runs callback (on the GL thread) once both textures exist. */
    public void setOnSurfaceReady(Function0<Unit> callback) {
        this.onSurfaceReady = callback;
        if (isSurfaceReady() && callback != null) {
            callback.invoke();
        }
    }

    private static int newOesTexture() {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textures[0]);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        return textures[0];
    }

    @Override
    public void onSurfaceCreated(GL10 unused, EGLConfig config) {
        first = new VideoTexture(newOesTexture());
        second = new VideoTexture(newOesTexture());
        shader = new ClockSource(OES_VERTEX_SHADER, OES_FRAGMENT_SHADER);
        shader.init();
        Function0<Unit> callback = onSurfaceReady;
        if (callback != null) {
            callback.invoke();
        }
    }

    @Override
    public void onSurfaceChanged(GL10 unused, int width, int height) {
        this.width = width;
        this.height = height;
        shader.resize(width, height);
    }

    /** Viewport of a video of size inside the view: fitted, or covering it for the crop mode. */
    private int[] fitted(Size size) {
        if (size == null || size.getWidth() <= 0 || size.getHeight() <= 0 || width <= 0 || height <= 0) {
            return new int[]{0, 0, width, height};
        }
        float scale = fillMode == FillMode.PRESERVE_ASPECT_CROP
                ? Math.max(width / (float) size.getWidth(), height / (float) size.getHeight())
                : Math.min(width / (float) size.getWidth(), height / (float) size.getHeight());
        int w = Math.round(size.getWidth() * scale);
        int h = Math.round(size.getHeight() * scale);
        return new int[]{(width - w) / 2, (height - h) / 2, w, h};
    }

    private void drawTexture(VideoTexture texture, int x, int y, int w, int h, float alpha) {
        GLES20.glViewport(x, y, w, h);
        shader.useProgram();
        GLES20.glUniformMatrix4fv(shader.getHandle("uSTMatrix"), 1, false, texture.matrix, 0);
        GLES20.glUniform1f(shader.getHandle("uAlpha"), alpha);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texture.textureId);
        shader.draw(texture.textureId, null);
    }

    @Override
    public void onDrawFrame(GL10 unused) {
        if (!isSurfaceReady()) {
            return;
        }
        first.update();
        second.update();
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        int[] main = fitted(videoSize);
        drawTexture(first, main[0], main[1], main[2], main[3], 1f);
        RectF rect = pipRect;
        if (rect != null && !rect.isEmpty()) {
            Float alpha = pipAlpha;
            GLES20.glEnable(GLES20.GL_BLEND);
            GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
            // pipRect is in view coordinates (y down); GL viewports count from the bottom.
            drawTexture(second, Math.round(rect.left), Math.round(height - rect.bottom),
                    Math.round(rect.width()), Math.round(rect.height()), alpha == null ? 1f : alpha);
            GLES20.glDisable(GLES20.GL_BLEND);
        }
    }
}
