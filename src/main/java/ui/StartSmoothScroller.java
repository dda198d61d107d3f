package ui;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

import com.selletra.video.widget.MyLinearLayoutManager;

/**
 * Smooth scroller that aligns the target view's start with the box start and moves faster than
 * CenterSmoothScroller for the same speedFactor.
 */
public final class StartSmoothScroller extends LinearSmoothScroller {
    public final MyLinearLayoutManager layoutManager;


    public StartSmoothScroller(Context context, MyLinearLayoutManager manager) {
        super(context);
        this.layoutManager = manager;
    }

    @Override
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        displayMetrics.getClass();
        // Uses a third of speedFactor, so each pixel takes about a third of the time
        // CenterSmoothScroller spends.
        return (layoutManager.speedFactor / 3) / displayMetrics.densityDpi;
    }

    @Override
    public int calculateDtToFit(int i, int i2, int i3, int i4, int i5) {
        // Box start minus view start, whatever the snap preference; e.g. box start 0 and view
        // start 250 give -250.
        return i3 - i;
    }
}
