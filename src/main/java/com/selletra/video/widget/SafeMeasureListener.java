/*
 * Wraps a ConstraintLayout measurer so that a child is measured only when its view sits directly
 * inside a ConstraintLayout. Any other child is logged and left unmeasured. delegate and fallback
 * hold the same measurer, so didMeasures reaches the wrapped measurer as well.
 */
package com.selletra.video.widget;

import android.view.View;

import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.analyzer.BasicMeasure;
import androidx.constraintlayout.widget.ConstraintLayout;

import core.AppContext;
import library.common.util.Utils;

public final class SafeMeasureListener implements BasicMeasure.Measurer {
    final BasicMeasure.Measurer delegate;
    private final BasicMeasure.Measurer fallback;

    SafeMeasureListener(BasicMeasure.Measurer measurer) {
        this.delegate = measurer;
        this.fallback = measurer;
    }

    @Override
    public void didMeasures() {
        this.fallback.didMeasures();
    }

    @Override
    public void measure(ConstraintWidget widget, BasicMeasure.Measure measure) {
        Object companionWidget;
        Object obj = null;
        if (widget == null) {
            companionWidget = null;
        } else {
            companionWidget = widget.getCompanionWidget();
        }
        // A null widget, or one whose companion is not a View, leaves view null, so the parent
        // check fails and the child is only logged.
        View view = (View) (!(companionWidget instanceof View) ? null : companionWidget);
        if (view != null) {
            obj = view.getParent();
        }
        if (obj instanceof ConstraintLayout) {
            BasicMeasure.Measurer measurer = this.delegate;
            try {
                measurer.measure(widget, measure);
            } catch (Exception e) {
                // Measurement failures are only rethrown in debug builds
                if (AppContext.isDebug()) {
                    throw e;
                }
            }
        } else {
            // No measurement is written for this child; the measure object keeps whatever values
            // it already had.
            Utils.log("SafeMeasureConstraintLayout", "child:" + view + " 不是合法的子类");
        }
    }
}
