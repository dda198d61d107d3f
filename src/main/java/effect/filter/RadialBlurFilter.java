/*
 * Passes a radial blur's center point and size into the shader uniforms blurCenter and blurSize on
 * each draw. center must be set before the first onDraw.
 */
package effect.filter;

import android.graphics.PointF;
import android.opengl.GLES20;

import render.ClockSource;

public final class RadialBlurFilter extends ClockSource {
    public PointF center;
    public float size;

    @Override
    public void onDraw() {
        GLES20.glUniform2f(getUniformLocation("blurCenter"), center.x, center.y);
        GLES20.glUniform1f(getUniformLocation("blurSize"), size);
    }

    public RadialBlurFilter(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
    }
}
