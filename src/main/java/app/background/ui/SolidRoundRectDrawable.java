/*
 * Solid swatch in a fixed color. Unselected, it fills the middle half of the bounds height;
 * selected, it extends up to the top edge. For a height of 40 at top 0, that gives 10 to 30
 * unselected and 0 to 30 selected.
 */
package app.background.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public final class SolidRoundRectDrawable extends SelectableDrawable {

	public final int color;

	public SolidRoundRectDrawable(int color) {
		super();
		this.color = color;
	}

	@Override
	public final void drawBackground(Canvas canvas) {
		Paint paint = (Paint) this.paint;
		paint.setColor(this.color);
		Rect bounds = this.getBounds();
		RectF rect = new RectF(bounds);
		float height = rect.height();
		float hf = height / 4.0F;
		float top = rect.top;
		// One quarter of the height is trimmed at the bottom, and at the top when not selected.
		float to = height + top - hf;
		float from = hf + top;
		RectF finalRect = this.rect;
		if (finalRect.isEmpty()) {
			finalRect.set(rect.left, from, rect.right, to);
		}

		// Selected items extend up to the top edge
		finalRect.set(rect.left, !this.isSelectedState() ? from : top, rect.right, to);
		canvas.drawRoundRect(finalRect, CORNER_RADIUS, CORNER_RADIUS, paint);
	}
}
