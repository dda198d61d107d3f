/*
 * Draws a text tooltip as a filled rounded rectangle with an upward triangular arrow, then pops it
 * open with a scale animation on first draw. draw rebuilds one reused Path from the view size and
 * the arrow x each frame, fills it, and then lets the text draw on top.
 */
package ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.AppCompatTextView;

import app.callback.CutCallbackAdapter;
import app.permissions.ViewUtils;

import lang.LazyValue;

import utils.MathUtils;

public final class ArrowTooltipView extends AppCompatTextView {

    public final Paint fillPaint;
    public final Path path = new Path();
    public final RectF rect = new RectF();
    /**
     * Arrow x is computed once on first use and shared by drawing and the animation pivot.
     */
    public final LazyValue arrowXLazy = new LazyValue(new CutCallbackAdapter(this, 23));
    public final View anchorView;
    public boolean hasAnimated;

    public ArrowTooltipView(Context context, View anchorView) {
        super(context, null);
        this.anchorView = anchorView;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(-1140850689);
        this.fillPaint = paint;
        int p = ViewUtils.dpToPxRounded(8);
        // The top padding adds the arrow height, rounded up, so the label sits below the arrow
        // strip.
        setPadding(p, MathUtils.ceilToInt(ARROW_HEIGHT) + p, p, p);
    }

    private float getArrowX() {
        return ((Number) this.arrowXLazy.getValue()).floatValue();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.getClass();
        final Path path = this.path;
        // rewind clears the shape but keeps its storage, so every draw starts blank without
        // reallocating.
        path.rewind();
        final float width = getWidth();
        final float height = getHeight();
        final RectF rect = this.rect;
        rect.set(0, ARROW_HEIGHT, width, height);
        final float radius = CORNER_RADIUS;
        path.addRoundRect(rect, radius, radius, Path.Direction.CCW);
        final float centerX = getArrowX();
        final float arrowHalfWidth = ARROW_WIDTH / 2;
        // Tip at (arrowX, 0), with base corners ARROW_WIDTH apart on the body's top edge; the same
        // paint fills it, so it merges with the body.
        path.moveTo(centerX, 0);
        path.lineTo(centerX - arrowHalfWidth, ARROW_HEIGHT);
        path.lineTo(centerX + arrowHalfWidth, ARROW_HEIGHT);
        path.close();
        canvas.drawPath(path, fillPaint);
        super.draw(canvas);

        // The pop-in runs only once, growing from scale 0 to 1 over 400 ms around the arrow tip.
        if (hasAnimated) return;
        hasAnimated = true;
        setScaleX(0f);
        setScaleY(0f);
        setPivotX(getArrowX());
        setPivotY(0f);
        animate()
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(400)
            .setInterpolator(new DecelerateInterpolator())
            .start();
    }


    public static final float ARROW_WIDTH = ViewUtils.dpToPx(18);
    /**
     * Arrow height is 0.67 of the width, so 18dp wide gives about 12.06dp tall.
     */
    public static final float ARROW_HEIGHT = ARROW_WIDTH * 0.67f;
    public static final float CORNER_RADIUS = ViewUtils.dpToPx(8);

}
