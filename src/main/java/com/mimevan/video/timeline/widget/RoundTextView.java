/*
 * Clips a text view to a rounded rectangle by narrowing the canvas clip to a rounded path before
 * the text view draws. The path is refreshed by onSizeChanged and setRadius and rebuilt again in
 * draw. Clipping happens only when the radius is positive, so a zero or negative radius draws the
 * text unclipped.
 */
package com.mimevan.video.timeline.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import resources.Styleable;

public class RoundTextView extends AppCompatTextView {
	private int cornerRadius = 0;
	private RectF viewBounds;
	private Path clipPath;

	public RoundTextView(Context context, AttributeSet attrs) {
		this(context, attrs, -1);
	}

	public RoundTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, Styleable.roundTextViewAttrs);
			cornerRadius = a.getDimensionPixelOffset(Styleable.roundTextViewRadius, 0);
			a.recycle();
		}
		initShape();
	}

	private void initShape() {
		viewBounds = new RectF();
		clipPath = new Path();
	}

	private void updateClipPath() {
		if (clipPath == null) {
			initShape();
		}
		clipPath.reset();
		clipPath.addRoundRect(viewBounds, cornerRadius, cornerRadius, Path.Direction.CW);
	}

	@Override
	public void draw(Canvas canvas) {
		if (cornerRadius > 0) {
			// The path is rebuilt from the view size on every draw, so the rounded shape
			// follows the full view bounds rather than the current clip.
			viewBounds.set(getScrollX(), getScrollY(), getScrollX() + getWidth(), getScrollY() + getHeight());
			clipPath.reset();
			clipPath.addRoundRect(viewBounds, cornerRadius, cornerRadius, Path.Direction.CW);
			canvas.clipPath(clipPath);
		}
		// Because the clip is set first, both the background and the text are drawn inside the
		// rounded path.
		super.draw(canvas);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		viewBounds.set(0, 0, w, h);
		updateClipPath();
	}

	public void setRadius(int radius) {
		cornerRadius = radius;
		// The path is rebuilt right away, and invalidate schedules the redraw that applies the new
		// radius.
		updateClipPath();
		invalidate();
	}
}
