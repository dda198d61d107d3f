// Stand-in for a Compose foundation pointer-input/scrolling internal (not public in Compose) that
// R8 merged into app.result.CoroutineBlock kinds 18-25 under this name; forEachGesture. Runs nothing.
package gestures

object GestureLoops {
    @JvmStatic
    suspend fun forEachGesture(scope: pointer.PointerScope, block: Any?) {
    }
}
