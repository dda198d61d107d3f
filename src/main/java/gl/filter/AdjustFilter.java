/*
 * Subclass of ItemActionCallback whose integer type picks per-effect tuning: the value randomRange
 * returns, the step drift adds to the inherited level, and an extra thumbnailSize uniform for type
 * 3. Types without a case fall through to the superclass behaviour in each method.
 */
package gl.filter;

import android.opengl.GLES20;

import app.permissions.ViewUtils;

public final class AdjustFilter extends ItemActionCallback {
	public final int type;

	public AdjustFilter(int type, String vsSource, String fsSource) {
		super(vsSource, fsSource);
		this.type = type;
	}

	@Override
	public float randomRange() {
		// Only types 5, 8 and 9 have their own range here, and none of them has a drift case, so
		// those types use the inherited drift.
		switch (type) {
			case 5:
				return valueBetween(0.01f, 0.05f);
			case 8:
				return valueBetween(0.01f, 0.09f);
			case 9:
				return valueBetween(0.005f, 0.015f);
			default:
				return super.randomRange();
		}
	}

	@Override
	public void drift() {
		// Each listed type adds valueBetween over its own bounds to level, for example 0.02 to
		// 0.14 for type 7, so steps accumulate across calls rather than replacing level.
		switch (type) {
			case 0:
				level += valueBetween(0.005f, 0.015f);
				break;
			case 1:
				level = level + valueBetween(0.01f, 0.03f);
				break;
			case 2:
				level = level + valueBetween(0.0f, 0.02f);
				break;
			case 3:
				level = level + valueBetween(0.01f, 0.03f);
				break;
			case 4:
				level = level + valueBetween(0.01f, 0.03f);
				break;
			case 6:
				level = level + valueBetween(0.01f, 0.09f);
				break;
			case 7:
				level = level + valueBetween(0.02f, 0.14f);
				break;
			case 10:
				level = level + valueBetween(0.005f, 0.015f);
				break;
			case 11:
				level = level + valueBetween(0.01f, 0.09f);
				break;
			case 12:
				level = level + valueBetween(0.01f, 0.03f);
				break;
			case 13:
				level = level + valueBetween(0.05f, 0.15f);
				break;

			case 14:
				level = level + valueBetween(0.005f, 0.015f);
				break;
			case 15:
				level = level + valueBetween(0.05f, 0.1f);
				break;
			case 16:
				level = level + valueBetween(0.02f, 0.06f);
				break;
			case 17:
				level += valueBetween(0.005f, 0.015f);
				break;
			case 18:
				level += valueBetween(0.005f, 0.015f);
				break;
			case 19:
				level += valueBetween(0.005f, 0.015f);
				break;
			case 20:
				level += valueBetween(0.01f, 0.09f);
				break;
			case 21:
				level += valueBetween(0.005f, 0.015f);
				break;
			default:
				super.drift();
				break;
		}
	}

	@Override
	public void bindUniforms() {
		switch (type) {
			case 3:
				super.bindUniforms();
				// The superclass uniforms are bound first, then thumbnailSize is set to 50 dp
				// converted to pixels, so it follows screen density.
				GLES20.glUniform1f(uniformLocation("thumbnailSize"), ViewUtils.dpToPx(50f));
				break;
			default:
				super.bindUniforms();
		}
	}
}
