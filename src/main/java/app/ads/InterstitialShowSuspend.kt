/*
 * Waits 1600 ms, dismisses the delayed-show controller and shows the main interstitial, then
 * suspends until the ad reports completion and calls onComplete.
 */
package app.ads

import app.callback.CutCallbackAdapter
import app.permissions.DelayedShowController
import com.library.ad.remoteconfig.RemoteAd
import com.library.ad.core.ProgressListener
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

internal suspend fun showInterstitialSuspend(
    delayedController: DelayedShowController,
    onComplete: CutCallbackAdapter
) {
    delay(1600L)
    suspendCancellableCoroutine<Unit> { continuation ->
        continuation.invokeOnCancellation { onComplete() }

        delayedController.dismiss()
        RemoteAd.showConfig(BannerAdLoader.adMainInterstitialId, null, progressListener = object :
            ProgressListener {
            override fun onComplete(success: Boolean) {
                // Resumes whether or not the show succeeded.
                continuation.resume(Unit)
            }
        })
    }

    onComplete()
}
