/*
 * Runs the guide shown after the main activity resumes. On each resume while the shared
 * guideSuppressed flag is true, it shows one of three things: a toolbar hint for VIP users once
 * RateGuide.rateTimes is positive, a self-promo ad for other users in that case, or a rating
 * dialog when no rating is counted. In the non-VIP branches the flag becomes false once something
 * is shown. On destroy the flag is reset to null, which skips the guide path. pendingHint gives a
 * single hint on a later resume when the flag is not true.
 */
package app.guide

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.billing.ui.BillingManager
import com.selletra.video.main.MainActivity
import com.library.ad.self.SelfAd
import config.RemoteConfig
import core.AppContext
import org.json.JSONObject
import rating.LegacyRateDialog
import rating.RateGuide
import remote.ConfigStore
import trace.runTraced

class GuideLifecycleObserver(val activity: MainActivity) : LifecycleEventObserver {
    /**
     * This is consumed by a single resume, which clears it before showing the hint.
     */
    var pendingHint = false
    val rateCallback = GuideCallbacks(this, 0)
    val selfAdCallback = SelfAdCallback(this)

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        val toolbarFlow = activity.toolbar

        when (event) {
            // Resetting the shared flag to null makes later resumes skip the guide path until it
            // is set true again; the observer also unregisters itself.
            Lifecycle.Event.ON_DESTROY -> {
                guideSuppressed = null
                activity.lifecycle.removeObserver(this)
            }
            Lifecycle.Event.ON_RESUME -> {
                if (guideSuppressed == true) {
                    // VIP users get only the hint and the flag stays true, so every later resume
                    // shows the hint again.
                    if (RateGuide.rateTimes > 0) {
                        if (BillingManager.isVip()) {
                            val toolbar = toolbarFlow.value
                            runTraced("hintOutput") { toolbar.hintOutput() }
                        } else {
                            // If SelfAd.show returns true, the flag is cleared; if nothing was
                            // shown, the flag stays true and the ad is tried on the next resume.
                            guideSuppressed = !SelfAd.show(
                                activity,
                                selfAdCallback,
                                SelfAd.parseConfig(
                                    ConfigStore.get().getString("fun_self_ad").takeIf(CharSequence::isNotEmpty)
                                        ?: RemoteConfig.map["fun_self_ad"].toString()
                                )
                            )
                        }
                    } else {
                        // An empty stored config falls back to the remote map value.
                        val cfg = ConfigStore.get().getString("fun_rate_guide").takeIf(String::isNotEmpty)
                            ?: RemoteConfig.map["fun_rate_guide"].toString()
                        val callback = rateCallback
                        var shown = false
                        if (!activity.isFinishing) {
                            val delayedTask = RateGuide.delayedTask
                            val lastRateTime = RateGuide.lastRateTime
                            val rateTimes = RateGuide.rateTimes
                            val hasRated = RateGuide.hasRated
                            val now = System.currentTimeMillis()
                            if (rateTimes < 2) {
                                val installTime = AppContext.context().packageManager
                                    .getPackageInfo(AppContext.context().packageName, 16384).firstInstallTime
                                // All three must hold: the app was installed longer ago than the
                                // task's delay, more than one hour (3,600,000 ms) has passed since
                                // lastRateTime, and no rating was given yet. Example: a
                                // lastRateTime 30 minutes ago gives 1,800,000 ms, so nothing shows
                                // and the flag stays true for the next resume.
                                if (now - installTime > delayedTask.delayMillis() && now - lastRateTime > 3600000L && !hasRated) {
                                    run {
                                        try {
                                            val jsonObject = JSONObject(cfg)
                                            val isLegacyStyle = jsonObject.optBoolean("isLegacyStyle")
                                            // minRateStars defaults to 4 when the key is absent.
                                            val minRateStars = jsonObject.optInt("minRateStars", 4)
                                            // Only the non-legacy path returns early.
                                            // isLegacyStyle true, or a JSON parse error in a
                                            // release build, falls through to the legacy dialog;
                                            // debug builds rethrow.
                                            if (!isLegacyStyle) {
                                                RateGuide.showRateDialog(activity, minRateStars, callback)
                                                RateGuide.onGuideShown()
                                                return@run
                                            }
                                        } catch (e: Exception) {
                                            if (AppContext.isDebug())
                                                throw e
                                        }
                                        LegacyRateDialog(activity, callback).show()
                                        RateGuide.onGuideShown()
                                    }
                                    // This is set whenever the time conditions pass, whichever
                                    // dialog appeared, so the flag becomes false below.
                                    shown = true
                                }
                            }
                        }
                        guideSuppressed = !shown
                    }
                } else if (pendingHint) {
                    pendingHint = false
                    val toolbar = toolbarFlow.value
                    runTraced("hintOutput") { toolbar.hintOutput() }
                }
            }
            else -> return
        }
    }

    companion object {
        /**
         * This flag is shared by all observer instances: true allows a guide attempt on resume,
         * while false or null skips it.
         */
        var guideSuppressed: Boolean? = null
    }
}
