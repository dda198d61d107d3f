package app.gl;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import render.ClockSource;

/**
 * GL filter that draws the frame and then a bitmap over it (the watermark export). mode 1: the
 * bitmap covers the whole frame (it is drawn at the frame's size, transparent where there is no
 * sticker); mode 0 draws the frame only.
 */
public class ColorSource extends ClockSource {
    private static final String OVERLAY_FRAGMENT_SHADER =
            "precision mediump float;\n" +
            "varying highp vec2 vTextureCoord;\n" +
            "uniform lowp sampler2D sTexture;\n" +
            "uniform lowp sampler2D oTexture;\n" +
            "uniform int mode;\n" +
            "void main() {\n" +
            "  lowp vec4 base = texture2D(sTexture, vTextureCoord);\n" +
            "  if (mode == 1) {\n" +
            "    lowp vec4 over = texture2D(oTexture, vec2(vTextureCoord.x, 1.0 - vTextureCoord.y));\n" +
            "    gl_FragColor = mix(base, vec4(over.rgb / max(over.a, 0.0001), 1.0), over.a);\n" +
            "  } else {\n" +
            "    gl_FragColor = base;\n" +
            "  }\n" +
            "}\n";

    public Bitmap bitmap;
    public int mode;
    private final int[] overlayTexture = new int[1];

    public ColorSource() {
        super(DEFAULT_VERTEX_SHADER, OVERLAY_FRAGMENT_SHADER);
    }

    @Override
    public void onInit() {
        GLES20.glGenTextures(1, overlayTexture, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, overlayTexture[0]);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        if (bitmap != null && !bitmap.isRecycled()) {
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    @Override
    public void bindUniforms() {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, overlayTexture[0]);
        GLES20.glUniform1i(getHandle("oTexture"), 3);
        GLES20.glUniform1i(getHandle("mode"), mode);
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
    }
}
