package effect.filter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.Size;

import render.ClockSource;

/**
 * GL filter that draws with a Canvas over the frame: each frame a transparent bitmap of the output
 * size (frame) is cleared, handed to onDraw(Canvas), uploaded and blended over the video.
 */
public abstract class ItemActionCallback extends ClockSource {
    private static final String OVERLAY_FRAGMENT_SHADER =
            "precision mediump float;\n" +
            "varying highp vec2 vTextureCoord;\n" +
            "uniform lowp sampler2D sTexture;\n" +
            "uniform lowp sampler2D oTexture;\n" +
            "void main() {\n" +
            "  lowp vec4 base = texture2D(sTexture, vTextureCoord);\n" +
            "  lowp vec4 over = texture2D(oTexture, vec2(vTextureCoord.x, 1.0 - vTextureCoord.y));\n" +
            "  gl_FragColor = mix(base, vec4(over.rgb / max(over.a, 0.0001), 1.0), over.a);\n" +
            "}\n";

    /** The output size the overlay is drawn for (set when the filter is resized). */
    public Size frame = new Size(1, 1);
    private Bitmap bitmap;
    private final int[] overlayTexture = new int[1];

    protected ItemActionCallback() {
        super(DEFAULT_VERTEX_SHADER, OVERLAY_FRAGMENT_SHADER);
    }

    /** Draws this frame's overlay; the canvas is transparent and frame-sized. */
    public abstract void onDraw(Canvas canvas);

    @Override
    public void onInit() {
        GLES20.glGenTextures(1, overlayTexture, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, overlayTexture[0]);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    @Override
    public void onSizeChanged(int width, int height) {
        frame = new Size(Math.max(width, 1), Math.max(height, 1));
        if (bitmap != null) {
            bitmap.recycle();
        }
        bitmap = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
    }

    @Override
    public void bindUniforms() {
        if (bitmap == null) {
            onSizeChanged(frame.getWidth(), frame.getHeight());
        }
        bitmap.eraseColor(Color.TRANSPARENT);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        onDraw(canvas);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, overlayTexture[0]);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        GLES20.glUniform1i(getHandle("oTexture"), 3);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
    }

    @Override
    public void unbindTextures() {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
    }

    @Override
    public void onDestroy() {
        GLES20.glDeleteTextures(1, overlayTexture, 0);
        overlayTexture[0] = 0;
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }
}
