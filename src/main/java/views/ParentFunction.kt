package views

import android.view.ViewParent

/** The next parent up the view tree (the step function of androidx.core's View.ancestors). */
object ParentFunction : (ViewParent) -> ViewParent? {
    override fun invoke(parent: ViewParent): ViewParent? = parent.parent
}
