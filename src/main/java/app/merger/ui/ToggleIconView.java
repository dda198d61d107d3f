/*
 * Custom clickable view that draws a rounded-rectangle toggle. The fill and stroke colours switch
 * with the checked flag, and a circle crossed by a diagonal line is drawn centred inside.
 */
package app.merger.ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import app.permissions.ViewUtils;
import com.selletra.video.merger.Sequence2Activity;

public final class ToggleIconView extends View {

        public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public final Paint strokePaint;

        public final float cornerRadius;

        /**
         * Read only in onDraw. After changing it, call invalidate() so the new colours are drawn.
         */
        public boolean checked;

        public ToggleIconView(Sequence2Activity ctx) {
            super(ctx);


            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            this.strokePaint = paint;
            this.cornerRadius = ViewUtils.dpToPx((float) 12);
            setMinimumWidth(ViewUtils.dpToPxRounded(36));
            setMinimumHeight(ViewUtils.dpToPxRounded(36));
            setClickable(true);
            setFocusable(true);
        }

        @Override
        public final void onDraw(Canvas canvas) {

            super.onDraw(canvas);

            int bgColor = this.checked ? -13926401 : -2697514;
        
            int strokeColor = this.checked ? Color.WHITE : Color.DKGRAY;

            this.fillPaint.setColor(bgColor);


            // Insets are 2 dp on the left and right and 4 dp on the top and bottom. The rounded
            // fill spans the view minus these on each side.
            float left = ViewUtils.dpToPx((float) 2);


            float top = ViewUtils.dpToPx((float) 4);
        
            float right = getWidth() - left;

            float bottom = getHeight() - top;

            canvas.drawRoundRect(left, top, right, bottom, this.cornerRadius, this.cornerRadius, this.fillPaint);


            // The icon is sized from the smaller inner dimension. At 36x36 px the inner box is
            // 32x28 px, so iconSize is 28, the circle radius 5.6 and the stroke width 1.54.
            float iconSize = Math.min(getWidth() - (left * 2.0F), getHeight() - (top * 2.0F));

            float cx = getWidth() / 2.0F;


            float cy = getHeight() / 2.0F;


            float radius = 0.2f * iconSize;

            Paint strokePaint = this.strokePaint;
            strokePaint.setColor(strokeColor);
            strokePaint.setStrokeWidth(iconSize * 0.055f);
            canvas.drawCircle(cx, cy, radius, strokePaint);


            float slash = radius * 0.72f;

            // The line runs from lower left to upper right through the centre. Each end lies
            // 0.72·√2, about 1.02 radii, from the centre, so the ends sit just at the circle's
            // edge.
            canvas.drawLine(cx - slash, cy + slash, cx + slash, cy - slash, strokePaint);
        }
    }
