/*
 * Subclass of ClockSource that binds a single float uniform chosen by mode: params or strength
 * from valueBetween, or brightness or vibrance fixed at zero. It never calls super.bindUniforms,
 * and other modes bind nothing.
 */
package gl.filter;

import android.opengl.GLES20;

import render.ClockSource;

public final class EffectFilter extends ClockSource {
	public final int mode;

	public EffectFilter(int mode, String vsSource, String fsSource) {
		super(vsSource, fsSource);
		this.mode = mode;
	}

	@Override
	public void bindUniforms() {
		switch (mode) {
			case 0:
				GLES20.glUniform1f(uniformLocation("params"), valueBetween(0f, 1f));
				break;
			case 1:
				GLES20.glUniform1f(uniformLocation("strength"), valueBetween(0.5f, 3.5f));
				break;
			case 4:
				GLES20.glUniform1f(uniformLocation("brightness"), 0f);
				break;
			case 10:
				GLES20.glUniform1f(uniformLocation("vibrance"), 0f);
				break;
		}
	}
}
