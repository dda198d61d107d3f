/*
 * Smooth scroller that brings the target view to the center of the visible box, with a speed set
 * by the layout manager's speedFactor.
 */
package ui;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

import com.selletra.video.widget.MyLinearLayoutManager;

public final class CenterSmoothScroller extends LinearSmoothScroller {
    public final MyLinearLayoutManager layoutManager;


    public CenterSmoothScroller(Context context, MyLinearLayoutManager manager) {
        super(context);
        this.layoutManager = manager;
    }

    @Override
    public int calculateDtToFit(int i, int i2, int i3, int i4, int i5) {

        // Box center minus view center, in integer math; e.g. box 0..1000 and view 100..300 give
        // 500 - 200 = 300 pixels to move.
        return ((i4 - i3) / 2 + i3) - ((i2 - i) / 2 + i);

    }

    @Override
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        displayMetrics.getClass();
        // Milliseconds per pixel scale with speedFactor and inversely with screen density, so a
        // higher speedFactor means a slower scroll.
        return layoutManager.speedFactor / displayMetrics.densityDpi;
    }
}
