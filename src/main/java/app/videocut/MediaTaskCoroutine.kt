package app.videocut

import android.net.Uri
import app.image.ImageSizeCalculator
import app.media.BaseMediaActivity
import app.permissions.DelayedShowController
import app.permissions.ViewUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Work run behind the loading dialog (ViewUtils.launchLoadingDefaults). Kind 3 (OuterVideoActivity,
 * CaseDispatcher kind 14): the video handed over by another app is read on the IO pool and opened
 * in the trim screen; the hand-over screen closes when that screen returns. A uri that gives no
 * readable video shows the failure toast and closes the screen.
 */
class MediaTaskCoroutine(
    val activity: BaseMediaActivity,
    val uri: Uri,
    val completion: Continuation<*>?,
    val kind: Int
) : suspend (CoroutineScope, DelayedShowController) -> Unit {

    override suspend fun invoke(scope: CoroutineScope, loading: DelayedShowController) {
        val clip = withContext(Dispatchers.IO) {
            try {
                ImageSizeCalculator.toClipInfo(uri)
            } catch (e: Exception) {
                null
            }
        }
        if (clip == null || clip.duration <= 0) {
            ViewUtils.showFailureToast()
            activity.finish()
            return
        }
        activity.openTrimActivity(clip, false, false) {
            activity.finish()
        }
    }
}
