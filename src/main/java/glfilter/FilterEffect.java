package glfilter;

import render.ClockSource;

/**
 * One entry of the filter list as a GL filter: nameRes is its label (a string resource from
 * app.filter.EffectNames) and progress its adjustable strength 0..100, or -1 when it has none (the
 * strength slider is then hidden).
 */
public class FilterEffect extends ClockSource {
    public final int nameRes;
    public int progress;

    public FilterEffect(int nameRes, int progress) {
        super();
        this.nameRes = nameRes;
        this.progress = progress;
    }

    public FilterEffect(int nameRes, int progress, String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
        this.nameRes = nameRes;
        this.progress = progress;
    }

    /** Sets the strength from the slider, 0..100. */
    public void setProgress(int value) {
        progress = value;
        intensity = value;
    }
}
