package app.compose

/**
 * One entry of a layout tree: the element it holds and whether it must be measured again before
 * the next layout pass.
 */
open class LayoutEntry(@JvmField var element: Any? = null) {
    @JvmField
    var measurePending: Boolean = false

    /** Marks the entry so the next layout pass measures it again. */
    open fun requestRemeasure() {
        measurePending = true
    }
}
