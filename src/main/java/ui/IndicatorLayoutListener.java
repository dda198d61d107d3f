/*
 * One-shot layout listener that moves an IndicatorRadioGroup's indicator to the bounds of a
 * laid-out child, and can bold the selected button's text. The first placement snaps into place;
 * later ones animate from the current rect to the new one.
 */
package ui;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import animation.RectUpdateListener;
import animator.AnimatorEndListener;
import app.permissions.ViewUtils;

import com.selletra.video.widget.IndicatorRadioGroup;

public final class IndicatorLayoutListener implements View.OnLayoutChangeListener {
    public final IndicatorRadioGroup group;
    public final View child;
    public final int selectedId;

    public IndicatorLayoutListener(IndicatorRadioGroup group, View child, int selectedId) {
        this.group = group;
        this.child = child;
        this.selectedId = selectedId;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Detaching first means only this layout pass moves the indicator, not later relayouts.
        view.removeOnLayoutChangeListener(this);
        group.newRect.set(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());

        Rect rect2 = group.animFromRect;
        // An empty start rect means there is no current indicator, so both the start and target
        // rects jump to the child and a redraw is requested.
        if (rect2.isEmpty()) {
            group.animToRect.set(group.newRect);
            rect2.set(group.newRect);
            group.invalidate();
        } else {
            // Animates from animFromRect to newRect over 300 ms with the group's evaluator and
            // interpolator; the animator is kept on the group.
            ValueAnimator ofObject = ValueAnimator.ofObject(IndicatorRadioGroup.rectEvaluatorOf(group), rect2, group.newRect);
            ofObject.addUpdateListener(new RectUpdateListener(group, 2));
            ofObject.setInterpolator(IndicatorRadioGroup.animInterpolatorOf(group));
            ofObject.addListener(new AnimatorEndListener(group, 5));
            ofObject.setDuration(300L);
            ofObject.start();
            group.animator = ofObject;
        }

        // When boldChecked is set, the CompoundButton whose id equals selectedId gets bold text
        // and the others get the default typeface; a null child ends the pass.
        if (group.boldChecked) {
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child == null) {
                    com.applovin.impl.sdk.ad.g_2.x();
                    return;
                }

                CompoundButton compoundButton = child instanceof CompoundButton ? (CompoundButton) child : null;

                if (compoundButton != null) {
                    boolean isChecked = compoundButton.getId() == selectedId;
                    Rect rect = ViewUtils.textBounds;
                    ((TextView) compoundButton).setTypeface(isChecked ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                }
            }
        }
    }

}
