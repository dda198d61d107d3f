/*
 * Turns each tick of an edge-scroll ValueAnimator into a time step and reports it to the drag
 * listener as a left- or right-handle drag. The change in animated value since the last tick is
 * scaled by edgeSpeed, converted from dp to pixels, and flipped when reverse is set. If no handle
 * is dragged, or the listener does not return true, the animator cancels itself.
 */
package app.timeline.ui

import android.animation.ValueAnimator
import app.permissions.ViewUtils

class SeekAnimatorUpdater(
    val owner: TimelineDragController,
    val reverse: Boolean,
) : ValueAnimator.AnimatorUpdateListener {
    var lastValue = 0
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = owner.currentValue ?: return
        val intValue = animation.animatedValue as Int
        var diff = intValue - lastValue
        // At 10000 the base resets to 0, so if the next tick reads 150, its diff is 150.
        lastValue = if (intValue == 10000) 0 else intValue
        val dp = ViewUtils.dpToPx(diff * 0.1f * owner.edgeSpeed)
        val v = if (reverse) -(dp) else dp
        val time = value.pxToTime(v)
        val handle = when {
            owner.dragLeft -> {
                owner.listener?.onDrag(time, 0, false)
            }

            owner.dragRight -> {
                owner.listener?.onDrag(0, time, false)
            }

            else -> false
        }
        if (handle != true) {
            animation.cancel()
        }
    }
}
