// Stand-in for a Compose foundation pointer-input/scrolling internal (not public in Compose) that
// R8 merged into app.result.CoroutineBlock kinds 18-25 under this name; the pointer input scope of a
// gesture: its size packed as width (high 32 bits) and height (low 32 bits). Runs nothing.
package pointer

interface PointerScope {
    val size: Long

    /** Runs [block] (an R8-merged suspend lambda) with the pointer events of one gesture. */
    suspend fun withEvents(block: Any?)
}
