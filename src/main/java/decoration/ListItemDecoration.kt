package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.permissions.dpToPxRounded

/** Spacing between the items of a list, along its [orientation] (8dp after every item but the last). */
class ListItemDecoration(private val orientation: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        if (position < 0 || position >= count - 1) return
        val space = 8.dpToPxRounded()
        if (orientation == LinearLayoutManager.VERTICAL) outRect.bottom = space else outRect.right = space
    }
}
