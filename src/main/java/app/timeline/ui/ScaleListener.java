/*
 * Abstract base for scale-gesture listeners, adding nothing to the platform's
 * SimpleOnScaleGestureListener.
 */
package app.timeline.ui;

import android.view.ScaleGestureDetector;

public abstract class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
}
