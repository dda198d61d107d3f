package glfilter;

import android.opengl.GLES20;

import render.ClockSource;

/** Background of one solid colour (rgb 0..1); the frame drawn under it is ignored. */
public class ColorFilter extends ClockSource {
    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n" +
            "varying highp vec2 vTextureCoord;\n" +
            "uniform lowp sampler2D sTexture;\n" +
            "uniform lowp vec3 uColor;\n" +
            "void main() {\n" +
            "gl_FragColor = vec4(uColor, 1.0);\n" +
            "}\n";

    public final float[] color;

    public ColorFilter(float[] color) {
        super(DEFAULT_VERTEX_SHADER, FRAGMENT_SHADER);
        this.color = color;
    }

    @Override
    public void bindUniforms() {
        GLES20.glUniform3f(getHandle("uColor"), color[0], color[1], color[2]);
    }
}
