// Stand-in for a Compose foundation pointer-input/scrolling internal (not public in Compose) that
// R8 merged into app.result.CoroutineBlock kinds 18-25 under this name; the gesture loop of a drag
// (detectDragGestures' body) run inside coroutineScope. Runs nothing.
package composition

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class GestureLoop(
    val scope: Any?,
    val onStart: Any?,
    val onEvent: Any?,
    val tracker: Any?,
    val completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
    }
}
