/*
 * Per-frame animator listener whose kind decides what target and extra are. Kind 0, and any kind
 * other than 1, cast target to a RectF and extra to a CallbackDispatcher. They copy the animator's
 * current value, which must be a Rect, into the RectF and pass the RectF on. Kind 1 casts target
 * to a ToolbarHolder, takes the parent of the e field of its actionBar cast to s0_2, and
 * invalidates it so it redraws. extra is not read in that case.
 */
package app.aspect;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import androidx.appcompat.app.s0_2;

import app.callback.CallbackDispatcher;
import widget.ToolbarHolder;

public final class RectAnimatorUpdate implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;
    public final Object extra;

    /**
     * The caller must pair kind with matching types, or the casts in onAnimationUpdate throw on
     * the first frame.
     */
    public RectAnimatorUpdate(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int kind = this.kind;
        Object extra = this.extra;
        Object target = this.target;
        switch (kind) {
            case 0: {
                RectF rectF = (RectF) target;
                CallbackDispatcher callbackDispatcher = (CallbackDispatcher) extra;
                Object animatedValue = valueAnimator.getAnimatedValue();
                // The same RectF object is filled and handed on each frame, so a receiver that
                // keeps it sees it change on later frames.
                rectF.set((Rect) animatedValue);
                callbackDispatcher.invoke(rectF);
                return;
            }
            case 1:
                ((View) ((s0_2) ((ToolbarHolder) target).actionBar).e.getParent()).invalidate();
                return;
            default: {
                RectF rectF = (RectF) target;
                CallbackDispatcher callbackDispatcher = (CallbackDispatcher) extra;
                Object animatedValue = valueAnimator.getAnimatedValue();
                rectF.set((Rect) animatedValue);
                callbackDispatcher.invoke(rectF);
                return;
            }
        }
    }
}
