/*
 * Keeps its own intensity field in place of the inherited level, and drift adds valueBetween(0.01,
 * 0.09) to it.
 */
package gl.filter;

import android.opengl.GLES20;

import gles.GLProgram;

public final class MipmapFilter extends ItemActionCallback {
    public MipmapFilter(String vsSource, String fsSource) {
        super(vsSource, fsSource);
    }

    public float intensity;

    @Override
    public void bindUniforms() {
        super.bindUniforms();
        // On every bind, switches the bound 2D texture to trilinear minification and rebuilds its
        // mipmap chain.
        GLProgram.setMinFilter(GLES20.GL_TEXTURE_2D, GLES20.GL_LINEAR_MIPMAP_LINEAR);
        GLES20.glGenerateMipmap(GLES20.GL_TEXTURE_2D);
    }

    @Override
    public float getIntensity() {
        return intensity;
    }

    @Override
    public void setIntensity(float value) {
        intensity = value;
    }

    @Override
    public void drift() {
        intensity += valueBetween(0.01f, 0.09f);
    }
}
