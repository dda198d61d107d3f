package ui

import android.view.View
import android.widget.RadioGroup

/**
 * Checks [id] in [group] once the group has been laid out, then removes itself. The check is
 * posted: during this callback the group still reports a pending layout.
 */
class DeferredCheck(private val group: RadioGroup, private val id: Int) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
    ) {
        v.removeOnLayoutChangeListener(this)
        group.post { group.check(id) }
    }
}
