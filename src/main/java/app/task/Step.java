package app.task;

import core.BaseSticker;

/** An operation defined by a start value and an end value. */
public abstract class Step {
    /**
     * Both bounds are fixed at construction and shared by every subclass.
     */
    public final int startValue;
    public final int endValue;

    public Step(int startValue, int endValue) {
        this.startValue = startValue;
        this.endValue = endValue;
    }

    public abstract void process(BaseSticker sticker);
}
