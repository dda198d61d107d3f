// Stand-in for a Compose foundation pointer-input/scrolling internal (not public in Compose) that
// R8 merged into app.result.CoroutineBlock kinds 18-25 under this name; a drag-handling node: its position
// state, a packed IntOffset.
package input

class DragNode {
    class PositionState {
        @JvmField
        var value: Long = 0L
    }

    @JvmField
    val position = PositionState()
}
