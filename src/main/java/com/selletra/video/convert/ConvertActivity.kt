/*
 * Shows the progress of the export tracked by ExportProgress and closes when it completes.
 * onCreate registers the activity in ExportProgress.listeners, and onDestroy removes it. Between
 * those calls, onProgress fills the toolbar, message, bar and percentage text, and onComplete
 * either finishes or shows a failure dialog. The static isResumed flag is set in onResume and
 * cleared when the user leaves or the activity is destroyed. A bottom MREC ad is requested only
 * for non-premium users who are under the daily click limit.
 */
package com.selletra.video.convert

import app.ads.ConvertBottomAd
import app.ads.AdDayClicksTracker
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import app.media.BaseMediaActivity
import app.billing.ui.BillingManager
import com.applovin.mediation.MaxAdFormat
import com.selletra.video.editor.R
import com.library.ad.amAdaptiveAdSize
import com.library.ad.remoteconfig.RemoteAd
import app.callback.ExportProgress
import app.callback.ProgressListener
import databinding.ActivityConvertBinding
import kotlin.math.roundToInt

class ConvertActivity : BaseMediaActivity(), ProgressListener {
    companion object {
        /**
         * Shared by every instance. It is true from onResume until onUserLeaveHint or onDestroy,
         * so a second instance can overwrite it.
         */
        @JvmField
        var isResumed = false
    }
    val binding by lazy { ActivityConvertBinding.inflate(layoutInflater) }

    override fun onComplete(success: Boolean, output: Array<String>) {
        // A non-empty output array counts as completion even when success is false. Only a failure
        // with no outputs shows the dialog, and its OK button also finishes.
        if (success || output.isNotEmpty()) {
            finish()
        } else {
            AlertDialog.Builder(this).apply {
                setTitle(android.R.string.dialog_alert_title)
                setMessage(R.string.operation_failure)
                setPositiveButton(android.R.string.ok) { _, _ ->
                    finish()
                }
                show()
            }
        }
    }

    override fun onProgress(progress: Float, title: String, msg: String?) {
        binding.toolbar.title = title
        binding.messageText.text = msg
        // Rounds to the nearest whole number, e.g. 41.6 becomes 42. The bar and the text use the
        // same rounded value, so the text reads "42%".
        val progressInt = progress.roundToInt()
        binding.progressBar.progress = progressInt
        binding.progressText.text = "${progressInt}%"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Returning right after finish() skips listener registration and layout, so onDestroy's
        // remove finds nothing to remove.
        if (!ExportProgress.finished) {
            finish()
            return
        }
        // Must be paired with the removal in onDestroy. Otherwise the shared listener list keeps
        // referencing this activity after it is gone.
        ExportProgress.listeners.add(this)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        val adContainer = binding.adContainer
        // Ads are only requested for non-premium users within the daily limit
        if (!BillingManager.isPremium() && AdDayClicksTracker.isUnderDayClickLimit()) {
            val frameConfig = ConvertBottomAd.convertBottomFrame
            RemoteAd.loadConfig(
                ConvertBottomAd.convertBottomAdKey,
                frameConfig.amAdaptiveAdSize,
                MaxAdFormat.MREC,
                adContainer,
                frameConfig,
                internalListener = AdDayClicksTracker,
                family = true
            )
        }
        addOnBackAction(ConvertBackAction(this))
    }

    override fun onDestroy() {
        ConvertActivity.isResumed = false
        ExportProgress.listeners.remove(this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        ConvertActivity.isResumed = true
    }

    /**
     * Called when the user navigates away, e.g. with Home, so the flag drops before the activity
     * is destroyed.
     */
    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        ConvertActivity.isResumed = false
    }
}
