/*
 * Clips the image view's drawing to a rounded rectangle by compositing an alpha mask over it. The
 * mask bitmap is rebuilt from the view bounds whenever the size or the radius changes. Draw then
 * applies the mask inside an offscreen layer with DST_IN, so only pixels under the opaque part of
 * the mask survive.
 */
package com.mimevan.video.timeline.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import resources.Styleable;

public class RoundImageView extends AppCompatImageView {
	private int cornerRadius = 0;
	private RectF viewBounds;
	private Bitmap maskBitmap;
	private Paint paint;
	private PorterDuffXfermode xferMode;

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, Styleable.roundImageViewAttrs);
			// The radius arrives in pixels and defaults to 0, which makes the mask a plain full
			// rectangle.
			cornerRadius = a.getDimensionPixelOffset(Styleable.roundImageViewRadius, 0);
			a.recycle();
		}
	}

	// Renders an alpha mask of the rounded rectangle used to clip the drawn content.
	private void buildMask() {
		int width = getMeasuredWidth();
		int height = getMeasuredHeight();
		// With a zero measured dimension no mask is made, and any earlier mask is kept.
		if (width == 0 || height == 0) return;
		// ALPHA_8 stores only alpha, which is all DST_IN reads; the white fill is opaque inside
		// the rounded rect and transparent outside it.
		maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
		Canvas canvas = new Canvas(maskBitmap);
		canvas.drawRoundRect(viewBounds, cornerRadius, cornerRadius, paint);
	}

	private void initPaint() {
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(0xffffffff);
		xferMode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
	}

	@Override
	public void draw(Canvas canvas) {
		// The layer isolates this view's content so DST_IN erases only those pixels, not what is
		// already on the canvas beneath.
		int count = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
		super.draw(canvas);
		if (maskBitmap != null && !maskBitmap.isRecycled()) {
			// The xfermode is set only for this draw and cleared after it, because buildMask fills
			// the mask with the same paint.
			paint.setXfermode(xferMode);
			canvas.drawBitmap(maskBitmap, 0, 0, paint);
			paint.setXfermode(null);
		}
		canvas.restoreToCount(count);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		viewBounds = new RectF(0f, 0f, w, h);
		buildMask();
	}

	public void setRadius(int radius) {
		cornerRadius = radius;
		buildMask();
		invalidate();
	}
}
