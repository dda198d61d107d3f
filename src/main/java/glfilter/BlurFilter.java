package glfilter;

import android.opengl.GLES20;

import render.ClockSource;

/**
 * Background made of the frame itself, blurred: each pixel averages a 9 x 9 grid of samples
 * whose spread grows with radius (1..4).
 */
public class BlurFilter extends ClockSource {
    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n" +
            "varying highp vec2 vTextureCoord;\n" +
            "uniform lowp sampler2D sTexture;\n" +
            "uniform highp vec2 uStep;\n" +
            "void main() {\n" +
            "vec4 sum = vec4(0.0);\n" +
            "for (int x = -4; x <= 4; x++) {\n" +
            "for (int y = -4; y <= 4; y++) {\n" +
            "sum += texture2D(sTexture, vTextureCoord + vec2(float(x), float(y)) * uStep);\n" +
            "}\n" +
            "}\n" +
            "gl_FragColor = sum / 81.0;\n" +
            "}\n";

    public final int radius;

    public BlurFilter(int radius) {
        super(DEFAULT_VERTEX_SHADER, FRAGMENT_SHADER);
        this.radius = Math.max(1, radius);
    }

    @Override
    public void bindUniforms() {
        float spread = 0.004f * radius;
        GLES20.glUniform2f(getHandle("uStep"), spread, spread);
    }
}
