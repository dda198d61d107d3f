/*
 * Forwards each animation frame's ValueAnimator, together with a captured i8_2 and View, to one of
 * two static methods in com.inmobi.media.b1_2, picked by the kind given at construction.
 */
package app.dispatch;

import android.animation.ValueAnimator;
import android.view.View;

import com.inmobi.media.i8_2;

public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final int kind;
    public final i8_2 target;
    public final View view;

    public AnimationUpdateListener(i8_2 target, View view, int kind) {
        this.kind = kind;
        this.target = target;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // This runs on every animation tick, so the selected method sees each intermediate value;
        // kind 0 selects b1_2.a and anything else selects b1_2.b.
        switch (kind) {
            case 0:
                com.inmobi.media.b1_2.a(target, view, animation);
                return;
            default:
                com.inmobi.media.b1_2.b(target, view, animation);
        }
    }
}
