/*
 * Two shared lookups on a View argument. PARENT yields the view's parent if that parent is a View,
 * and SAVED_STATE_OWNER yields the owner tagged under view_tree_saved_state_registry_owner;
 * otherwise each yields null.
 */
package viewtree

import android.view.View
import com.selletra.video.editor.R
import androidx.savedstate.SavedStateRegistryOwner

internal class ViewLookup private constructor(
    private val kind: Int
) : (Any) -> Any? {

    companion object {
        val PARENT = ViewLookup(0)
        val SAVED_STATE_OWNER = ViewLookup(1)
    }

    override fun invoke(p1: Any): Any? {
        val view = p1 as View
        return when (kind) {
            0 -> view.parent as? View
            else -> view.getTag(R.id.view_tree_saved_state_registry_owner) as? SavedStateRegistryOwner
        }
    }
}
