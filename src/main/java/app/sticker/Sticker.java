/*
 * Base class for stickers that a subclass draws and sizes. It holds the transform matrix, a flip
 * flag, a bounds rectangle and preallocated float arrays sized for four corners (8), one point (2)
 * and a 3x3 matrix (9).
 */
package app.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public abstract class Sticker {
    public final Matrix matrix = new Matrix();
    public boolean flipped = false;
    public final RectF bounds = new RectF();
    public final float[] tempCorners = new float[8];
    public final float[] mappedCorners = new float[8];
    public final float[] touchPoint = new float[2];
    public final float[] matrixValues = new float[9];
    public final float[] cornerPoints = new float[8];

    public abstract void draw(Canvas canvas);

    public abstract Drawable getDrawable();

    public abstract int getWidth();

    public abstract int getHeight();

    /**
     * Writes the untransformed corners as x,y pairs in the order top-left, top-right, bottom-left,
     * bottom-right. When flipped, left and right swap, so for a 100x50 sticker the first pair
     * becomes (100,0) instead of (0,0). The array must hold at least 8 floats, and the parameter
     * hides the cornerPoints field, which is left untouched.
     */
    public final void mapCorners(float[] cornerPoints) {
        if (!flipped) {
            cornerPoints[0] = 0;
            cornerPoints[1] = 0;
            cornerPoints[2] = getWidth();
            cornerPoints[3] = 0;
            cornerPoints[4] = 0;
            cornerPoints[5] = getHeight();
            cornerPoints[6] = getWidth();
            cornerPoints[7] = getHeight();
            return;
        }

        cornerPoints[0] = getWidth();
        cornerPoints[1] = 0;
        cornerPoints[2] = 0;
        cornerPoints[3] = 0;
        cornerPoints[4] = getWidth();
        cornerPoints[5] = getHeight();
        cornerPoints[6] = 0;
        cornerPoints[7] = getHeight();
    }
}
