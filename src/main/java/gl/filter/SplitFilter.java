/*
 * Binds a two-cell split: flipped gives gridX 2 by gridY 1, otherwise 1 by 2, plus a startPosition
 * from valueBetween(0, 0.5) on each bind.
 */
package gl.filter;

import android.opengl.GLES20;

import render.ClockSource;

public final class SplitFilter extends ClockSource {
	public boolean flipped;

	public SplitFilter(String vsSource, String fsSource) {
		super(vsSource, fsSource);
	}

	@Override
	public void bindUniforms() {
		GLES20.glUniform1i(uniformLocation("gridX"), flipped ? 2 : 1);
		GLES20.glUniform1i(uniformLocation("gridY"), flipped ? 1 : 2);
		GLES20.glUniform1f(uniformLocation("startPosition"), valueBetween(0.0f, 0.5f));
	}
}
