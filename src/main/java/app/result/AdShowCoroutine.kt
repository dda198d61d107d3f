/*
 * Waits 1.6 seconds and hides the controller. It then suspends until the ad callback resumes the
 * continuation, and only after that runs the optional onDone action.
 */
package app.result

import app.permissions.DelayedShowController
import com.library.ad.remoteconfig.RemoteAd
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun showAdThenDone(
    controller: DelayedShowController, placement: String, onDone: (() -> Unit)?
) {
    delay(1600L)
    controller.hide()
    suspendCancellableCoroutine<Unit> {
        RemoteAd.showConfig(placement, null, callback = AdResultCallback(it, 0))
    }
    onDone?.invoke()
}
