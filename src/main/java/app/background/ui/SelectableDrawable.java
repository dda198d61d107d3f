/*
 * Base drawable for color swatches. draw first lets a subclass paint its background, which also
 * fills the shared rect. When the state contains state_selected, it then adds a white dot of 2.5
 * dp radius, centered horizontally, an eighth of the bounds height below rect.bottom. For example,
 * with bounds of height 80 and a rect ending at 60, the dot sits at y = 70.
 */
package app.background.ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import app.collections.ArrayUtils;
import app.permissions.ViewUtils;
import app.drawable.BaseDrawable;

public abstract class SelectableDrawable extends BaseDrawable {
	public static final float DOT_RADIUS = ViewUtils.dpToPx(2.5f);
	public static final float CORNER_RADIUS = ViewUtils.dpToPx(2.0f);
	public final RectF rect = new RectF();

	public SelectableDrawable() {
		super(0);
	}

	public final boolean isSelectedState() {
		int[] var1 = this.getState();
		return ArrayUtils.indexOf(android.R.attr.state_selected, var1) >= 0;
	}

	@Override
	public final void draw(Canvas canvas) {
		Paint paint = (Paint) this.paint;
		this.drawBackground(canvas);
		if (this.isSelectedState()) {
			paint.setColor(Color.WHITE);
			float cx = this.getBounds().exactCenterX();
			float cy = this.getBounds().height() / 8.0F + this.rect.bottom;
			canvas.drawCircle(cx, cy, DOT_RADIUS, paint);
		}
	}

	@Override
	public final boolean isStateful() {
		return true;
	}

	public abstract void drawBackground(Canvas canvas);
}
