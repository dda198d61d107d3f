package gl;

import android.opengl.GLES20;

/**
 * An offscreen GL framebuffer with one RGBA colour texture and a depth buffer, used as a render
 * target between filter passes: setup(width, height) (re)allocates it, enable() binds it, and
 * textureId is the colour texture the next pass reads.
 */
public final class FramebufferObject {
    public int width;
    public int height;
    public int framebufferName;
    public int renderbufferName;
    public int textureId;

    public void setup(int width, int height) {
        int[] args = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, args, 0);
        if (width > args[0] || height > args[0]) {
            throw new IllegalArgumentException("GL_MAX_TEXTURE_SIZE " + args[0]);
        }
        GLES20.glGetIntegerv(GLES20.GL_MAX_RENDERBUFFER_SIZE, args, 0);
        if (width > args[0] || height > args[0]) {
            throw new IllegalArgumentException("GL_MAX_RENDERBUFFER_SIZE " + args[0]);
        }
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, args, 0);
        int saveFramebuffer = args[0];
        GLES20.glGetIntegerv(GLES20.GL_RENDERBUFFER_BINDING, args, 0);
        int saveRenderbuffer = args[0];
        GLES20.glGetIntegerv(GLES20.GL_TEXTURE_BINDING_2D, args, 0);
        int saveTexName = args[0];

        release();
        try {
            this.width = width;
            this.height = height;

            GLES20.glGenFramebuffers(1, args, 0);
            framebufferName = args[0];
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferName);

            GLES20.glGenRenderbuffers(1, args, 0);
            renderbufferName = args[0];
            GLES20.glBindRenderbuffer(GLES20.GL_RENDERBUFFER, renderbufferName);
            GLES20.glRenderbufferStorage(GLES20.GL_RENDERBUFFER, GLES20.GL_DEPTH_COMPONENT16, width, height);
            GLES20.glFramebufferRenderbuffer(GLES20.GL_FRAMEBUFFER, GLES20.GL_DEPTH_ATTACHMENT, GLES20.GL_RENDERBUFFER, renderbufferName);

            GLES20.glGenTextures(1, args, 0);
            textureId = args[0];
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, textureId, 0);

            int status = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER);
            if (status != GLES20.GL_FRAMEBUFFER_COMPLETE) {
                throw new RuntimeException("Failed to initialize framebuffer object " + status);
            }
        } catch (RuntimeException e) {
            release();
            throw e;
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, saveFramebuffer);
        GLES20.glBindRenderbuffer(GLES20.GL_RENDERBUFFER, saveRenderbuffer);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, saveTexName);
    }

    public void release() {
        int[] args = new int[1];
        args[0] = textureId;
        GLES20.glDeleteTextures(args.length, args, 0);
        textureId = 0;
        args[0] = renderbufferName;
        GLES20.glDeleteRenderbuffers(args.length, args, 0);
        renderbufferName = 0;
        args[0] = framebufferName;
        GLES20.glDeleteFramebuffers(args.length, args, 0);
        framebufferName = 0;
    }

    public void enable() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferName);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getTextureId() {
        return textureId;
    }
}
