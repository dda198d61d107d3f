/*
 * Binds extra textures from its list on texture units from 10 upward. A textureId of -1 marks an
 * entry with no GL texture. loadTextures fills such entries from filter/fairy_tale.png, while bind
 * and unbind skip them. release deletes loaded textures and resets their ids to -1, so a later
 * loadTextures reloads them. mode tunes randomRange and drift.
 */
package gl.filter;

import android.opengl.GLES20;

import collections.ListFactory;

import gles.GLProgram;

import java.util.ArrayList;

public final class MultiTextureFilter extends ItemActionCallback {
	public final int mode;

	public MultiTextureFilter(int mode, String vsSource, String fsSource) {
		super(vsSource, fsSource);
		this.mode = mode;
	}

	/**
	 * Entry i binds to GL_TEXTURE10 + i by list position, so reordering the list moves textures
	 * between units.
	 */
	public final ArrayList<GlTexture> textures = new ArrayList<>();

	@Override
	public void bindUniforms() {
		super.bindUniforms();
		int index = 0;
		for (GlTexture texture : textures) {
			int texIndex = index++;
			if (texIndex < 0) {
				ListFactory.throwIndexOverflow();
				throw null;
			}

			int textureId = texture.textureId;
			if (textureId != -1) {
				// extra textures start at texture unit 10
				GLES20.glActiveTexture(GLES20.GL_TEXTURE10 + texIndex);
				GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
				// sTexture2 is set for every bound entry, so with several textures the last one
				// bound is the one sampled.
				GLES20.glUniform1i(uniformLocation("sTexture2"), texIndex + 10);
			}
		}
	}

	@Override
	public void unbindTextures() {
		int index = 0;
		for (GlTexture texture : textures) {
			int texIndex = index++;
			if (texIndex < 0) {
				ListFactory.throwIndexOverflow();
				throw null;
			}
			if (texture.textureId != -1) {
				GLES20.glActiveTexture(GLES20.GL_TEXTURE10 + texIndex);
				GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
				// Unit 0 is made active again so later texture calls do not land on an extra unit.
				GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
			}
		}
	}

	@Override
	public void loadTextures() {
		super.loadTextures();
		for (GlTexture texture : textures) {
			if (texture.textureId == -1) texture.textureId = GLProgram.loadTexture("filter/fairy_tale.png");
		}
	}

	@Override
	public void release() {
		for (GlTexture texture : textures) {
			if (texture.textureId != -1) {
				int[] textures = new int[1];
				textures[0] = texture.textureId;
				GLES20.glDeleteTextures(textures.length, textures, 0);
				texture.textureId = -1;
			}
		}
		super.release();
	}

	@Override
	public float randomRange() {
		switch (mode) {
			case 1:
				return valueBetween(0.01f, 0.03f);
			default:
				return super.randomRange();
		}
	}

	@Override
	public void drift() {
		switch (mode) {
			case 0:
				level += valueBetween(0.0f, 0.01f);
				break;
			case 4:
				level += valueBetween(0.0f, 0.005f);
				break;
			default:
				super.drift();
				break;
		}
	}
}
