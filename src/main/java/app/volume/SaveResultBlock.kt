package app.volume

import androidx.appcompat.app.AppCompatActivity
import app.permissions.DelayedShowController
import app.picker.ClipInfo
import kotlinx.coroutines.CoroutineScope

/**
 * The loading-dialog block of the cutter's snapshot button: saves the frame of [clip] at
 * [positionMs] and shows the result (saveResult). [completion] is the unused continuation slot of
 * the compiled lambda.
 */
class SaveResultCoroutine(
    private val activity: AppCompatActivity,
    private val clip: ClipInfo,
    private val positionMs: Long,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope, DelayedShowController) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, controller: DelayedShowController) {
        activity.saveResult(clip, positionMs)
    }
}
