/*
 * Clears the owner's scrollAnimator when the animator this listener was built for is cancelled,
 * but only while it is still the current one, so a newer animator is never dropped.
 */
package app.timeline.ui

import android.animation.Animator
import android.animation.ValueAnimator

class AnimatorCancelListener(
    val owner: TimelineDragController,
    val animator: ValueAnimator,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {
        if (owner.scrollAnimator == animator) owner.scrollAnimator = null
    }

    override fun onAnimationRepeat(animation: Animator) {}
}
