package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Even spacing around list and grid items: half of [space] on every side of an item (so two
 * neighbours are [space] apart), [edge] more before the first item and [bottom] after the last.
 */
open class SpaceItemDecoration @JvmOverloads constructor(
    edge: Number,
    space: Number,
    bottom: Number = edge,
) : RecyclerView.ItemDecoration() {
    private val edge = edge.toInt()
    private val half = space.toInt() / 2
    private val bottom = bottom.toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        outRect.set(half, half, half, half)
        if (position == 0) outRect.top += edge
        if (position >= 0 && position == count - 1) outRect.bottom += bottom
    }
}

/** The same spacing under the name the picker lists use. */
class SpaceDecoration(edge: Number, space: Number) : SpaceItemDecoration(edge, space)
