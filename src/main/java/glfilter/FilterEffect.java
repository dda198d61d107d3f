package glfilter;

import gl.FramebufferObject;
import render.ClockSource;

/**
 * One entry of the filter list as a GL filter: nameRes is its label (a string resource from
 * app.filter.EffectNames) and progress its adjustable strength 0..100 (the intensity the slider
 * sets), or -1 when it has none (the strength slider is then hidden). When the entry has a shader
 * filter of its own (inner), drawing is done by that filter; otherwise the frame passes through
 * unchanged.
 */
public class FilterEffect extends ClockSource {
    public final int nameRes;
    /** Whether the entry has a strength. */
    private final boolean adjustable;
    public final ClockSource inner;

    public FilterEffect(int nameRes, int progress) {
        this(nameRes, progress, null);
    }

    public FilterEffect(int nameRes, int progress, ClockSource inner) {
        super();
        this.nameRes = nameRes;
        this.adjustable = progress >= 0;
        if (adjustable) {
            intensity = progress;
        }
        this.inner = inner;
    }

    /** The strength the slider last set, 0..100, or -1 when the entry has none. */
    public int getProgress() {
        return adjustable ? Math.round(intensity) : -1;
    }

    /** Sets the strength from the slider, 0..100. */
    public void setProgress(int value) {
        intensity = value;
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
