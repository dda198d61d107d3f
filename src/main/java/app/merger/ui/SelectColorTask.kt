package app.merger.ui

import com.selletra.video.background.ColorListView
import kotlin.jvm.internal.Ref

/**
 * Posted once a colour list of the merge text editor is laid out: unless the user has already
 * picked a colour ([firstSelection] cleared), the overlay's current [color] is shown selected and
 * scrolled into view. A colour that is not in the list leaves it without a selection.
 */
class SelectColorTask(
    private val list: ColorListView,
    private val color: Int,
    private val kind: Int,
    private val firstSelection: Ref.BooleanRef
) : Runnable {
    override fun run() {
        if (!firstSelection.element) return
        val index = ColorListView.PRESET_COLORS.indexOf(color)
        list.selectedPosition = index
        list.recyclerView.adapter?.notifyDataSetChanged()
        if (index >= 0) list.recyclerView.scrollToPosition(index)
    }
}
