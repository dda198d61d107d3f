/*
 * Holds one handle, start or end, of an AudioRangeSelector: its offset along the usable track, its
 * touch area and its drawing. Offsets count from the left in left-to-right layouts; in
 * right-to-left layouts toLayoutX mirrors them within the width minus both handle areas, and
 * hitTest and drawHandle apply the same mirroring. drawHandle draws a label, a vertical line at
 * the offset and a thumb with an arrow bitmap, flipped horizontally for one of the two handles.
 */
package app.audio.range;

import static com.selletra.video.audio.AudioRangeSelector.HANDLE_WIDTH;
import static com.selletra.video.audio.AudioRangeSelector.SELECTED_COLOR;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.selletra.video.audio.AudioRangeSelector;

import app.permissions.ViewUtils;
import app.compat.ResourceUtils;

public final class RangeHandle {
    public final RectF thumbBounds;
    public final Bitmap thumbBitmap;
    public final boolean isStart;
    public float offset;
    public final AudioRangeSelector selector;
    /**
     * Read once when the handle is created, so mirroring uses the width at that time.
     */
    public final int selectorWidth;

    public RangeHandle(AudioRangeSelector selector, boolean isStart, float offset) {
        this.selector = selector;
        this.isStart = isStart;
        this.offset = offset;
        selectorWidth = selector.getWidth();
        thumbBounds = new RectF(0, 0, HANDLE_WIDTH, HANDLE_WIDTH);
        thumbBitmap = ResourceUtils.getArrowRightBitmap();
    }

    public final float toLayoutX(float posX) {
        if (ViewUtils.isRtl(selector)) {
            // e.g. width 500 and HANDLE_WIDTH 40: offset 100 maps to 500 - 80 - 100 = 320.
            return selectorWidth - 2 * HANDLE_WIDTH - posX;
        }
        return posX;
    }

    public final boolean hitTest(float posX, MotionEvent event) {
        // The touch x is shifted by one handle width because offsets start after the left handle
        // area.
        float evX = event.getX() - HANDLE_WIDTH;
        float lower;
        if (ViewUtils.isRtl(selector)) {
            lower = selectorWidth - 2 * HANDLE_WIDTH - offset;
            lower = isStart ? lower + HANDLE_WIDTH : lower + posX;
        } else {
            // In left-to-right layouts the start handle's span reaches HANDLE_WIDTH left of its
            // offset and posX right of it; the end handle's span is the reverse.
            lower = isStart ? offset - HANDLE_WIDTH : offset - posX;
        }
        float higher;
        if (ViewUtils.isRtl(selector)) {
            higher = selectorWidth - 2 * HANDLE_WIDTH - offset;
            higher = isStart ? higher - posX : higher - HANDLE_WIDTH;
        } else {
            higher = isStart ? offset + posX : offset + HANDLE_WIDTH;
        }
        // min and max let the test work whichever bound is larger, which the right-to-left bounds
        // need because they come out reversed.
        return Math.min(lower, higher) <= evX && evX <= Math.max(lower, higher);
    }

    public final RectF drawRect = new RectF();

    public final void drawHandle(String label, Paint paint, Canvas canvas) {
        paint.setColor(Color.LTGRAY);
        paint.setTextSize(ViewUtils.spToPx(9.0F));
        paint.setStyle(Paint.Style.FILL);
        float cw = paint.measureText(label);
        // The label is shifted by its measured width for one handle, mirrored in right-to-left
        // layouts, so the two labels sit on opposite sides.
        float cx = ViewUtils.isRtl(selector) ? (this.isStart ? toLayoutX(this.offset) + cw : toLayoutX(this.offset)) : (this.isStart ? this.offset : this.offset + cw);
        canvas.drawText(label, cx, HANDLE_WIDTH - ViewUtils.dpToPxRounded(2), paint);

        // 绘制线
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(SELECTED_COLOR);
        paint.setStrokeWidth(0);
        // The line sits one handle width in, matching the shift applied in hitTest.
        float lineX = HANDLE_WIDTH + toLayoutX(offset);
        canvas.drawLine(lineX, HANDLE_WIDTH, lineX, canvas.getHeight() - HANDLE_WIDTH, paint);

        final float x = ViewUtils.isRtl(selector) ? (this.isStart ? toLayoutX(this.offset) + HANDLE_WIDTH : toLayoutX(this.offset)) : (this.isStart ? this.offset : this.offset + HANDLE_WIDTH);
        final float y = canvas.getHeight() - HANDLE_WIDTH;
        thumbBounds.offsetTo(x, y);
        canvas.save();
        // -1 mirrors the thumb around its centre; which handle is flipped swaps in right-to-left
        // layouts.
        float cf = ViewUtils.isRtl(selector) ? (!this.isStart ? -1.0F : 1.0F) : (this.isStart ? -1.0F : 1.0F);
        canvas.scale(cf, 1.0F, thumbBounds.centerX(), thumbBounds.centerY());
        paint.setStyle(Paint.Style.FILL);
        // The half-width rectangle plus the full circle gives a shape flat on one side and round
        // on the other; the scale above chooses the side.
        canvas.drawRect(
                thumbBounds.left,
                thumbBounds.top,
                thumbBounds.left + thumbBounds.width() / 2,
                thumbBounds.bottom, paint
        );
        canvas.drawCircle(thumbBounds.centerX(), thumbBounds.centerY(), thumbBounds.width() / 2, paint);
        drawRect.set(thumbBounds);
        // Insetting 30% on each side leaves the arrow bitmap at 40% of the thumb's size.
        drawRect.inset(drawRect.width() * 0.3f, drawRect.height() * 0.3f);
        canvas.drawBitmap(thumbBitmap, null, drawRect, null);
        // Restoring undoes the flip so later drawing on the canvas is not mirrored.
        canvas.restore();
    }
}
