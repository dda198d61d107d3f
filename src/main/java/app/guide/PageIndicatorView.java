/*
 * Draws two page dots, highlighting the one at selectedIndex, and measures itself to fit them.
 * CallbackDispatcher mode 0 changes selectedIndex and invalidates the view.
 */
package app.guide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import app.permissions.ViewUtils;

public final class PageIndicatorView extends View {
    public final int dotCount = 2;
    public final int dotSpacing = ViewUtils.dpToPxRounded(10);
    public final float dotRadius = ViewUtils.dpToPx(6.0f);
    public final int selectedColor = Color.WHITE;
    public final float[] dotPositions;
    public final float strokeWidth = ViewUtils.dpToPx(4.0f);
    /**
     * Must be 0 or 1, because onDraw reads dotPositions at twice this index.
     */
    public int selectedIndex = 0;
    public final int unselectedColor = 0x99FFFFFF;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PageIndicatorView(Context context) {
        super(context);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.dotPositions = new float[this.dotCount * 2];
        for (int i = 0; i < dotPositions.length; i++) {
            int i2 = i / 2;
            // Interleaved x, y pairs: with a spacing s of 10dp the dots sit at (s, s) and (2s, s).
            dotPositions[i] = (i % 2 == 0) ? dotSpacing * (i2 + 1f) : dotSpacing;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        canvas.getClass();
        super.onDraw(canvas);
        // Round caps make each point a circle as wide as the stroke: 4dp for every dot, then 6dp
        // for the selected one drawn on top.
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(unselectedColor);
        // Direction 1 is right-to-left; the mirrored canvas puts the first dot on the right.
        if (getLayoutDirection() == 1) {
            canvas.save();
            canvas.translate(getWidth(), 0.0f);
            canvas.scale(-1.0f, 1.0f);
        }
        canvas.drawPoints(dotPositions, paint);
        paint.setStrokeWidth(dotRadius);
        paint.setColor(selectedColor);
        int i = selectedIndex * 2;
        canvas.drawPoint(dotPositions[i], dotPositions[i + 1], paint);
        if (getLayoutDirection() == 1) {
            canvas.restore();
        }
    }

    @Override
    public final void onMeasure(int i, int i2) {
        // Keeps the incoming measure modes but fixes the size: three spacings (30dp) wide, and one
        // spacing plus 6dp high.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec((dotCount + 1) * dotSpacing, View.MeasureSpec.getMode(i)), View.MeasureSpec.makeMeasureSpec((int) (dotSpacing + dotRadius), View.MeasureSpec.getMode(i2)));
    }
}
