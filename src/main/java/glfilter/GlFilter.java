package glfilter;

import android.opengl.GLES20;
import android.util.Size;

import gl.FramebufferObject;
import render.ClockSource;

/**
 * The background screen's preview and export filter: the output (outputSize, the chosen ratio)
 * is first covered by the background filter (blur, colour or picture), then the frame is drawn
 * over it fitted inside, keeping the video's own ratio (frameSize).
 */
public class GlFilter extends ClockSource {
    public final Size outputSize;
    public final Size frameSize;
    public final ClockSource background;

    public GlFilter(Size outputSize, Size frameSize, ClockSource background) {
        this.outputSize = outputSize;
        this.frameSize = frameSize;
        this.background = background;
    }

    @Override
    public void onInit() {
        background.init();
    }

    @Override
    public void onSizeChanged(int width, int height) {
        background.resize(width, height);
    }

    @Override
    public void draw(int texName, FramebufferObject fbo) {
        int width = fbo != null ? fbo.getWidth() : outputWidth;
        int height = fbo != null ? fbo.getHeight() : outputHeight;
        background.draw(texName, fbo);
        if (fbo != null) {
            fbo.enable();
        }
        // The frame keeps its ratio inside the output: 16:9 in a 1:1 output leaves bands above
        // and below.
        float frameRatio = frameSize.getWidth() / (float) frameSize.getHeight();
        float outputRatio = width / (float) Math.max(1, height);
        int w = width;
        int h = height;
        if (frameRatio > outputRatio) {
            h = Math.round(width / frameRatio);
        } else {
            w = Math.round(height * frameRatio);
        }
        GLES20.glViewport((width - w) / 2, (height - h) / 2, w, h);
        super.draw(texName, null);
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDestroy() {
        background.release();
    }
}
