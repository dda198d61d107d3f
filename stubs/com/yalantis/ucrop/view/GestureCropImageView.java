// Stand-in for uCrop's com.yalantis.ucrop.view.GestureCropImageView (uCrop is not served by the
// build's registry): an ImageView whose image matrix is panned and zoomed. Only the members the app
// calls: the double-tap target scale, the scale limits, the current scale, translation, zoom about
// a point, and the pending zoom task field (A) that the app's gesture listener sets.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GestureCropImageView extends ImageView {
    /** uCrop's defaults: a double tap zooms one fifth of the way (in log scale) to the maximum. */
    private static final int DOUBLE_TAP_SCALE_STEPS = 5;
    private static final float MAX_SCALE_MULTIPLIER = 10.0f;

    private final Matrix currentImageMatrix = new Matrix();
    private final float[] matrixValues = new float[9];
    private float minScale = 1.0f;

    /** The zoom animation currently posted, if any. */
    public Runnable A;

    public GestureCropImageView(Context context) {
        this(context, null);
    }

    public GestureCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public float getMinScale() {
        return minScale;
    }

    public float getMaxScale() {
        return minScale * MAX_SCALE_MULTIPLIER;
    }

    public float getCurrentScale() {
        currentImageMatrix.getValues(matrixValues);
        float scaleX = matrixValues[Matrix.MSCALE_X];
        float skewY = matrixValues[Matrix.MSKEW_Y];
        return (float) Math.sqrt(scaleX * scaleX + skewY * skewY);
    }

    public float getDoubleTapTargetScale() {
        return getCurrentScale() * (float) Math.pow(getMaxScale() / getMinScale(), 1.0f / DOUBLE_TAP_SCALE_STEPS);
    }

    public void postTranslate(float deltaX, float deltaY) {
        if (deltaX != 0 || deltaY != 0) {
            currentImageMatrix.postTranslate(deltaX, deltaY);
            setImageMatrix(currentImageMatrix);
        }
    }

    public void postScale(float deltaScale, float px, float py) {
        if (deltaScale != 0) {
            currentImageMatrix.postScale(deltaScale, deltaScale, px, py);
            setImageMatrix(currentImageMatrix);
        }
    }

    /** Zooms to the given absolute scale about (centerX, centerY), never above the maximum. */
    public void zoomInImage(float scale, float centerX, float centerY) {
        if (scale <= getMaxScale()) {
            postScale(scale / getCurrentScale(), centerX, centerY);
        }
    }
}
