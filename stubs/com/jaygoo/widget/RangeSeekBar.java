// Stand-in for com.jaygoo.widget.RangeSeekBar of Jay-Goo's RangeSeekBar (no Maven Central
// artifact), with the shrunk names the app calls: h(min, max, minInterval) = setRange,
// g(left, right) = setProgress. A plain two-thumb bar: a track, the chosen range and two thumbs;
// dragging moves the nearer thumb and reports to the OnRangeChangedListener.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {
    private final SeekBar leftSeekBar = new SeekBar();
    private final SeekBar rightSeekBar = new SeekBar();
    private float minProgress = 0f;
    private float maxProgress = 100f;
    private float minInterval = 0f;
    private int progressColor = 0xFF4A90D9;
    private String indicatorTextDecimalFormat = "0";
    private OnRangeChangedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean draggingLeft;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        rightSeekBar.progress = maxProgress;
    }

    public SeekBar getLeftSeekBar() {
        return leftSeekBar;
    }

    public SeekBar getRightSeekBar() {
        return rightSeekBar;
    }

    public float getMinProgress() {
        return minProgress;
    }

    public float getMaxProgress() {
        return maxProgress;
    }

    public float getMinInterval() {
        return minInterval;
    }

    /** setRange(min, max, minInterval). */
    public void h(float min, float max, float minInterval) {
        this.minProgress = min;
        this.maxProgress = Math.max(max, min);
        this.minInterval = minInterval;
        g(leftSeekBar.progress, rightSeekBar.progress);
    }

    /** setProgress(left, right), kept inside the range and at least minInterval apart. */
    public void g(float left, float right) {
        float l = Math.max(minProgress, Math.min(left, maxProgress));
        float r = Math.max(minProgress, Math.min(right, maxProgress));
        if (r - l < minInterval) {
            r = Math.min(maxProgress, l + minInterval);
            l = Math.max(minProgress, r - minInterval);
        }
        leftSeekBar.progress = l;
        rightSeekBar.progress = r;
        if (listener != null) {
            listener.onRangeChanged(this, l, r, false);
        }
        invalidate();
    }

    public void setIndicatorTextDecimalFormat(String format) {
        this.indicatorTextDecimalFormat = format;
    }

    public void setProgressColor(int color) {
        this.progressColor = color;
        invalidate();
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    private float xOf(float value) {
        float span = maxProgress - minProgress;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        return getPaddingLeft() + (span <= 0 ? 0 : (value - minProgress) / span * width);
    }

    private float valueOf(float x) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float fraction = width <= 0 ? 0 : (x - getPaddingLeft()) / width;
        return minProgress + Math.max(0f, Math.min(1f, fraction)) * (maxProgress - minProgress);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setStrokeWidth(getHeight() / 8f);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(getPaddingLeft(), y, getWidth() - getPaddingRight(), y, paint);
        paint.setColor(progressColor);
        float l = xOf(leftSeekBar.progress);
        float r = xOf(rightSeekBar.progress);
        canvas.drawLine(l, y, r, y, paint);
        float radius = getHeight() / 4f;
        canvas.drawCircle(l, y, radius, paint);
        canvas.drawCircle(r, y, radius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float value = valueOf(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                draggingLeft = Math.abs(value - leftSeekBar.progress) <= Math.abs(value - rightSeekBar.progress);
                if (listener != null) {
                    listener.onStartTrackingTouch(this, draggingLeft);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (draggingLeft) {
                    leftSeekBar.progress = Math.max(minProgress, Math.min(value, rightSeekBar.progress - minInterval));
                } else {
                    rightSeekBar.progress = Math.min(maxProgress, Math.max(value, leftSeekBar.progress + minInterval));
                }
                if (listener != null) {
                    listener.onRangeChanged(this, leftSeekBar.progress, rightSeekBar.progress, true);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onStopTrackingTouch(this, draggingLeft);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
