package app.ads

import app.callback.CutCallbackAdapter
import app.permissions.DelayedShowController
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The main-grid click's loading block (shrunk suspend lambda): shows the main interstitial through
 * [showInterstitialSuspend], then runs [onComplete], which opens the feature.
 */
class InterstitialShowSuspend(
    private val onComplete: CutCallbackAdapter,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope, DelayedShowController) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, controller: DelayedShowController) {
        showInterstitialSuspend(controller, onComplete)
    }
}
