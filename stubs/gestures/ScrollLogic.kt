// Stand-in for a Compose foundation pointer-input/scrolling internal (not public in Compose) that
// R8 merged into app.result.CoroutineBlock kinds 18-25 under this name; the scrolling logic: its mutex
// and scroll scope.
package gestures

class ScrollLogic {
    @JvmField
    val mutex: Any? = null

    @JvmField
    val scrollScope: Any? = null
}
