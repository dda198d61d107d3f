package glfilter;

import gl.FramebufferObject;
import render.ClockSource;

/**
 * One entry of the filter list as a GL filter: nameRes is its label (a string resource from
 * app.filter.EffectNames) and progress its adjustable strength 0..100, or -1 when it has none (the
 * strength slider is then hidden). When the entry has a shader filter of its own (inner), drawing
 * is done by that filter; otherwise the frame passes through unchanged.
 */
public class FilterEffect extends ClockSource {
    public final int nameRes;
    public int progress;
    public final ClockSource inner;

    public FilterEffect(int nameRes, int progress) {
        this(nameRes, progress, null);
    }

    public FilterEffect(int nameRes, int progress, ClockSource inner) {
        super();
        this.nameRes = nameRes;
        this.progress = progress;
        this.inner = inner;
    }

    /** Sets the strength from the slider, 0..100. */
    public void setProgress(int value) {
        progress = value;
        intensity = value;
        if (inner != null) {
            inner.intensity = value;
        }
    }

    @Override
    public void init() {
        if (inner != null) {
            inner.init();
        } else {
            super.init();
        }
    }

    @Override
    public void resize(int width, int height) {
        if (inner != null) {
            inner.resize(width, height);
        } else {
            super.resize(width, height);
        }
    }

    @Override
    public void draw(int texName, FramebufferObject fbo) {
        if (inner != null) {
            // the strength slider sets this entry's intensity; the inner filter draws with it
            inner.intensity = intensity;
            inner.draw(texName, fbo);
        } else {
            super.draw(texName, fbo);
        }
    }

    @Override
    public void release() {
        if (inner != null) {
            inner.release();
        } else {
            super.release();
        }
    }
}
