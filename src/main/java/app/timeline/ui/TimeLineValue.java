/*
 * Holds the timeline's duration, playhead position and zoom, and converts between milliseconds and
 * pixels through pxPerSecond. updateScale fixes the base density at 65 dp per second and
 * recomputes the zoom range. At maxScale a span of minWidthPx shows minZoomDuration, and at
 * minScale the whole duration fits in minWidthPx. It has to run again after duration changes for
 * minScale to follow.
 */
package app.timeline.ui;

import app.permissions.ViewUtils;

public final class TimeLineValue {
    public long duration;
    public long position;

    public final long minZoomDuration = 200;

    public final long minSelectionDuration = 500;

    public final float minWidthPx = ViewUtils.dpToPx((float) 48.0f);

    public float scale = 1.0f;

    public float basePxPerSecond = 1.0f;

    public float pxPerSecond = 1.0f;

    public float maxScale = 1.0f;

    public float minScale = 0.5f;

    public TimeLineValue() {
        ViewUtils.dpToPx(8.0f);
    }

    /**
     * Offsets by the playhead so the current position maps to offset: time 1500 at pxPerSecond
     * 100, position 1000 and offset 200 gives 500*100/1000 + 200 = 250.
     */
    public static float timeToX(TimeLineValue timeLineValue, long time, int offset) {
        return timeLineValue.timeToPx(time - timeLineValue.position) + offset;
    }

    /** The x of a time on a view whose cursor (the current position) is at cursorX. */
    public final float positionOf(long time, int cursorX) {
        return timeToX(this, time, cursorX);
    }

    public final float timeToPx(long time) {
        // Divides by 1000 because pxPerSecond is per second while times are in milliseconds.
        return (((float) time) * this.pxPerSecond) / 1000;
    }

    public final long pxToTime(float px) {
        // Inverse of timeToPx, truncated to whole milliseconds.
        return (long) ((1000 * px) / this.pxPerSecond);
    }

    /**
     * Recomputes the zoom limits; with keepScale the current zoom is kept (clamped), otherwise it is reset to 1.
     */
    public final void updateScale(boolean keepScale) {
        float base = ViewUtils.dpToPx((float) 65.0f);
        this.basePxPerSecond = base;
        this.pxPerSecond = this.scale * base;
        float maxWidth = (((float) 1000) * this.minWidthPx) / base;
        this.maxScale = maxWidth / this.minZoomDuration;
        long length = this.duration;
        // A zero or negative duration counts as 1 ms so the division below stays finite.
        if (length <= 0) {
            length = 1;
        }
        float min = ((this.minWidthPx * 1000.0f) / ((float) length)) / this.basePxPerSecond;
        this.minScale = min;
        float target;
        // Non-finite or non-positive limits fall back to 0.5 and 1.0, and minScale is then capped
        // at maxScale so the range is never inverted.
        if (!Float.isFinite(min) || this.minScale <= 0.0f) {
            this.minScale = 0.5f;
        }
        float max = this.maxScale;
        if (!Float.isFinite(max) || this.maxScale <= 0.0f) {
            max = 1.0f;
        }
        this.maxScale = max;
        float currentMin = this.minScale;
        if (currentMin <= max) {
            target = currentMin;
        } else {
            target = max;
        }
        this.minScale = target;
        if (keepScale) {
            // pxPerSecond was just set to scale times base, so this reads back the previous scale.
            target = this.pxPerSecond / this.basePxPerSecond;
            if (!Float.isFinite(target)) {
                target = 1.0f;
            }
        } else {
            target = 1.0f;
        }
        float lower = this.minScale;
        // Clamps the chosen scale into [minScale, maxScale] and then derives pxPerSecond from it.
        if (target < lower) {
            target = lower;
        } else {
            float upper = this.maxScale;
            if (target > upper) {
                target = upper;
            }
        }
        this.scale = target;
        this.pxPerSecond = target * this.basePxPerSecond;
    }

    public final void setPosition(long time) {
        long max = this.duration;
        // Clamps the position into 0..duration.
        if (time < 0) {
            time = 0;
        } else if (time > max) {
            time = max;
        }
        this.position = time;
    }
}
