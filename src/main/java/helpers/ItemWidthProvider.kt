package helpers

import core.AppContext

/**
 * Lazy item widths by kind. Kind 11: a filter list item, a fifth of the screen width, so five
 * filters show per screen.
 */
class ItemWidthProvider(private val kind: Int) : () -> Int {
    override fun invoke(): Int = when (kind) {
        11 -> AppContext.context().resources.displayMetrics.widthPixels / 5
        else -> AppContext.context().resources.displayMetrics.widthPixels
    }
}
