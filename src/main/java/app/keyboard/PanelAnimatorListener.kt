/*
 * Plays a Float-valued animation onto the panel container's translation and shifts the content by
 * the same value, passing the fixed inputViewHeight; a non-Float frame value is applied as 0.
 */
package app.keyboard

import android.animation.ValueAnimator

import com.effective.android.panel.view.PanelSwitchLayout

class PanelAnimatorListener(private val layout: PanelSwitchLayout, private val inputViewHeight: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val value = animator.animatedValue as? Float ?: 0f
        layout.panelContainer.translationY = value
        layout.contentContainer.translateContent(layout.h, inputViewHeight, value)
    }

}
