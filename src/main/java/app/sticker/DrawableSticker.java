/*
 * Sticker that paints a Drawable at its intrinsic size, transformed by the inherited matrix.
 */
package app.sticker;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class DrawableSticker extends Sticker {
    public final Drawable drawable;
    public final Rect drawableBounds = new Rect();

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
        // Bounds are captured once from the same intrinsic size that getWidth and getHeight
        // report.
        drawableBounds.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }

    @Override
    public final void draw(Canvas canvas) {
        // save and restore keep the matrix from affecting later drawing on the canvas. Bounds are
        // reapplied on every draw, so the drawable always paints into drawableBounds.
        canvas.save();
        canvas.concat(matrix);
        drawable.setBounds(drawableBounds);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public final Drawable getDrawable() {
        return drawable;
    }

    @Override
    public final int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public final int getHeight() {
        return drawable.getIntrinsicHeight();
    }

}
