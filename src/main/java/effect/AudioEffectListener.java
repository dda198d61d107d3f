package effect;

import android.opengl.GLES20;

import render.ClockSource;

/**
 * Fade filter of a merged clip: over the first fadeInUs the picture comes up from black and the
 * sound from silence, over the last fadeOutUs they go back down. The composers tell it the time
 * of the frame or sample they are at (updateProgress / onSample); volume is then the sound's
 * factor, 0..1, and the picture is drawn with the same factor.
 */
public class AudioEffectListener extends ClockSource {
    private static final String FADE_FRAGMENT_SHADER =
            "precision mediump float;\n" +
            "varying highp vec2 vTextureCoord;\n" +
            "uniform lowp sampler2D sTexture;\n" +
            "uniform lowp float fade;\n" +
            "void main() {\n" +
            "vec4 color = texture2D(sTexture, vTextureCoord);\n" +
            "gl_FragColor = vec4(color.rgb * fade, color.a);\n" +
            "}\n";

    public final long fadeInUs;
    public final long fadeOutUs;
    /** The current fade factor, 0..1 (1 outside the fades). */
    public float volume = 1f;

    public AudioEffectListener(long fadeInUs, long fadeOutUs) {
        super(DEFAULT_VERTEX_SHADER, FADE_FRAGMENT_SHADER);
        this.fadeInUs = fadeInUs;
        this.fadeOutUs = fadeOutUs;
    }

    /** The fade factor at timeUs of a clip durationUs long. */
    public final float factorAt(long timeUs, long durationUs) {
        float factor = 1f;
        if (fadeInUs > 0 && timeUs < fadeInUs) {
            factor = Math.max(0f, timeUs) / (float) fadeInUs;
        }
        if (fadeOutUs > 0 && durationUs > 0 && timeUs > durationUs - fadeOutUs) {
            factor = Math.min(factor, Math.max(0f, durationUs - timeUs) / (float) fadeOutUs);
        }
        return Math.max(0f, Math.min(1f, factor));
    }

    /** The picture is at timeUs of durationUs. */
    public void updateProgress(long timeUs, long durationUs) {
        volume = factorAt(timeUs, durationUs);
    }

    /** The sound is at timeUs of durationUs. */
    public void onSample(long timeUs, long durationUs) {
        volume = factorAt(timeUs, durationUs);
    }

    @Override
    public void bindUniforms() {
        GLES20.glUniform1f(getHandle("fade"), volume);
    }
}
