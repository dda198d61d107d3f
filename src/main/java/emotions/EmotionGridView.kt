package emotions

import android.content.Context
import android.util.AttributeSet
import android.widget.GridView
import app.permissions.dpToPxRounded

/** One page of the emotion panel: a grid of icons. The cell size and columns are shared by all pages. */
class EmotionGridView(context: Context, attrs: AttributeSet?) : GridView(context, attrs) {
    companion object {
        /** Side of one cell, in pixels. */
        @JvmStatic
        var itemSize: Int = 50.dpToPxRounded()

        @JvmStatic
        var columnCount: Int = 1

        @JvmStatic
        var padding: Int = 0
    }
}
