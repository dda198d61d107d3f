package app.tasks

import app.picker.ClipInfo
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Background work on a clip, picked by [kind] (run through AppUtils.withBackground). Kind 2
 * (CoroutineBlock kind 13, a clip picked for the preview player): reads the clip's metadata
 * (duration, size, rotation) before the clip is bound to the player.
 */
class ClipLoadTask(
    val kind: Int,
    val completion: Continuation<*>?,
    val target: Any?
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        (target as ClipInfo).prepare()
        return Unit
    }
}
