package filters;

import android.opengl.GLES20;

import render.ClockSource;

/**
 * One entry of the filter list drawn by its own fragment shader (filters.EffectShaders). The
 * shader's main part follows HEADER, which gives it intensity (the entry's strength, 0..1 from the
 * slider's 0..100), time (seconds: frames drawn so far at 30 a second, so the preview and the
 * export move alike), texel (one pixel of the output in texture coordinates) and hash (a random
 * value 0..1 for a point).
 */
public class ShaderFilter extends ClockSource {
    /** The frame's texture, its coordinate and hash: what every entry's shader starts with. */
    public static final String BASE =
            "precision highp float;\n" +
            "varying highp vec2 vTextureCoord;\n" +
            "uniform lowp sampler2D sTexture;\n" +
            "float hash(vec2 p) { return fract(sin(dot(p, vec2(12.9898, 78.233))) * 43758.5453); }\n";
    public static final String HEADER = BASE +
            "uniform float intensity;\n" +
            "uniform float time;\n" +
            "uniform vec2 texel;\n";

    private int frames;

    public ShaderFilter(String main) {
        super(DEFAULT_VERTEX_SHADER, HEADER + main);
    }

    @Override
    public void bindUniforms() {
        GLES20.glUniform1f(getHandle("intensity"), intensity / 100f);
        GLES20.glUniform1f(getHandle("time"), frames++ / 30f);
        GLES20.glUniform2f(getHandle("texel"), 1f / Math.max(1, outputWidth), 1f / Math.max(1, outputHeight));
    }
}
