package com.selletra.video.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class SafeMeasureConstraintLayout extends ConstraintLayout {
    public SafeMeasureConstraintLayout(Context context, AttributeSet attributeSet) {
        // The default measurer is kept inside the wrapper so that real measuring still goes
        // through it.
        super(context, attributeSet);
        // Wrap the default measurer so children are only measured under a ConstraintLayout parent
        mLayoutWidget.setMeasurer(new SafeMeasureListener(mLayoutWidget.getMeasurer()));
    }
}
