// Stand-in for a Compose foundation pointer-input/scrolling internal (not public in Compose) that
// R8 merged into app.result.CoroutineBlock kinds 18-25 under this name; the mutate block of a scroll
// (MutatorMutex.mutateWith) run inside coroutineScope. Runs nothing.
package input

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class MutateBlock(
    val priority: ScrollPriority,
    val mutex: Any?,
    val block: Any?,
    val scrollScope: Any?,
    val completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    }
}
