// Stand-in for androidx.transition's ViewUtils transition-alpha access: View.setTransitionAlpha /
// getTransitionAlpha.
package transition

import android.view.View

object ViewAlphaCompat {
    @JvmStatic
    fun setTransitionAlpha(view: View, alpha: Float) {
        view.transitionAlpha = alpha
    }

    @JvmStatic
    fun getTransitionAlpha(view: View): Float = view.transitionAlpha
}
