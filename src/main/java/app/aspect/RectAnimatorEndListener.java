/*
 * Animator listener that, when an animation ends, sets the RectF to the target Rect, so the RectF
 * ends on those integer bounds. kind 0 logs under the CropView2 tag and any other kind under the
 * PictureInPicture tag. Apart from the tag, both cases behave the same.
 */
package app.aspect;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Rect;
import android.graphics.RectF;

import app.permissions.ViewUtils;

public final class RectAnimatorEndListener extends AnimatorListenerAdapter {
    public final int kind;
    public final RectF rectF;
    public final Rect target;

    public RectAnimatorEndListener(RectF rectF, Rect rect, int kind) {
        this.kind = kind;
        this.rectF = rectF;
        this.target = rect;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                ViewUtils.logDebug("CropView2", "animateEnd");
                // Integer edges become floats, so a Rect of left 10 and right 90 sets the RectF to
                // 10.0 and 90.0.
                this.rectF.set(this.target);
                return;
            default:
                ViewUtils.logDebug("PictureInPicture", "animateEnd");
                this.rectF.set(this.target);
                return;
        }
    }
}
