package glfilter;

import java.util.ArrayList;
import java.util.List;

import gl.FramebufferObject;
import render.ClockSource;

/**
 * Several filters applied one after another: each but the last draws into an offscreen buffer
 * that the next one reads; the last draws into the caller's target.
 */
public class FilterChain extends ClockSource {
    public final List<? extends ClockSource> filters;
    private final ArrayList<FramebufferObject> buffers = new ArrayList<>();

    public FilterChain(List<? extends ClockSource> filters) {
        this.filters = filters;
    }

    @Override
    public void init() {
        super.init();
        for (ClockSource filter : filters) {
            filter.init();
        }
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
        for (FramebufferObject buffer : buffers) {
            buffer.release();
        }
        buffers.clear();
        for (int i = 0; i < filters.size(); i++) {
            filters.get(i).resize(width, height);
            if (i < filters.size() - 1) {
                FramebufferObject buffer = new FramebufferObject();
                buffer.setup(width, height);
                buffers.add(buffer);
            }
        }
    }

    @Override
    public void draw(int texName, FramebufferObject fbo) {
        int[] bound = new int[1];
        android.opengl.GLES20.glGetIntegerv(android.opengl.GLES20.GL_FRAMEBUFFER_BINDING, bound, 0);
        int[] viewport = new int[4];
        android.opengl.GLES20.glGetIntegerv(android.opengl.GLES20.GL_VIEWPORT, viewport, 0);
        int input = texName;
        for (int i = 0; i < filters.size(); i++) {
            ClockSource filter = filters.get(i);
            if (i < buffers.size()) {
                FramebufferObject buffer = buffers.get(i);
                filter.draw(input, buffer);
                input = buffer.getTextureId();
            } else {
                if (fbo != null) {
                    filter.draw(input, fbo);
                } else {
                    // back to the target that was bound when the chain was called
                    android.opengl.GLES20.glBindFramebuffer(android.opengl.GLES20.GL_FRAMEBUFFER, bound[0]);
                    android.opengl.GLES20.glViewport(viewport[0], viewport[1], viewport[2], viewport[3]);
                    filter.draw(input, null);
                }
            }
        }
    }

    @Override
    public void release() {
        for (ClockSource filter : filters) {
            filter.release();
        }
        for (FramebufferObject buffer : buffers) {
            buffer.release();
        }
        buffers.clear();
        super.release();
    }
}
