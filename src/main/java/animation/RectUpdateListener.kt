package animation

import android.animation.ValueAnimator
import android.graphics.Rect
import com.selletra.video.widget.IndicatorRadioGroup

/** Moves the radio group's indicator to each animated rectangle (kind 2: IndicatorRadioGroup). */
class RectUpdateListener(private val group: IndicatorRadioGroup, private val kind: Int) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        group.animToRect.set(animation.animatedValue as Rect)
        group.invalidate()
    }
}
