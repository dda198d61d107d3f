// Stand-in for the suspend lambda behind androidx.core's View.allViews sequence (the view, then
// all its descendants when it is a ViewGroup).
package app.views

import android.view.View
import androidx.core.view.allViews

class ViewDescendantsLambda(@JvmField val view: View, @JvmField val continuation: Any?, @JvmField val arity: Int) {
    fun views(): Sequence<View> = view.allViews
}
