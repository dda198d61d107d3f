/*
 * Swatch drawn in its color when selected and in gray otherwise, filling the middle half of the
 * bounds height.
 */
package app.background.ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public final class StateRoundRectDrawable extends SelectableDrawable {

	public final int color;

	public StateRoundRectDrawable(int color) {
		super();
		this.color = color;
	}

	@Override
	public final void drawBackground(Canvas canvas) {
		Paint paint = (Paint) this.paint;
		paint.setColor(this.isSelectedState() ? this.color : Color.GRAY);
		RectF rect = this.rect;
		// The rect is computed only while empty, so it keeps the size from the first draw.
		if (rect.isEmpty()) {
			Rect bounds = this.getBounds();
			RectF rectangle = new RectF(bounds);
			float height = rectangle.height();
			float hf = height / 4.0F;
			float top = rectangle.top;
			// For a height of 40 at top 0, the rect spans 10 to 30.
			rect.set(rectangle.left, top + hf, rectangle.right, height + top - hf);
		}

		canvas.drawRoundRect(rect, CORNER_RADIUS, CORNER_RADIUS, paint);
	}
}
