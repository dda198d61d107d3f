package animator

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.selletra.video.widget.IndicatorRadioGroup

/**
 * When the indicator animation ends (kind 5: IndicatorRadioGroup), the reached rectangle becomes
 * the start of the next animation.
 */
class AnimatorEndListener(private val group: IndicatorRadioGroup, private val kind: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        group.animFromRect.set(group.newRect)
        group.animToRect.set(group.newRect)
        if (group.animator === animation) group.animator = null
        group.invalidate()
    }
}
