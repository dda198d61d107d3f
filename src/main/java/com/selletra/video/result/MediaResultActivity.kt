/*
 * Shows one finished media item. It reads a ClipInfo and an origin flag from saved state or from
 * the launching intent, and closes at once if neither has a clip. It then fills the preview,
 * badge, name and action buttons, and loads a bottom MREC ad for non-VIP users who are under the
 * daily ad click limit. Share, delete, rename and preview taps all pass through one listener to
 * CallbackDispatcher kind 2. A new intent replaces the clip on screen, and saved state writes the
 * same keys the reader looks for. The origin flag chooses the interstitial key in loadAdThen and
 * decides whether finish touches the main screen's dialog flag.
 */
package com.selletra.video.result

import app.ads.AdConfig2
import app.ads.AdDayClicksTracker
import app.ads.AdPreloadSpec2
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.media.BaseMediaActivity
import app.billing.ui.BillingManager
import com.applovin.mediation.MaxAdFormat
import com.selletra.video.editor.R
import com.library.ad.remoteconfig.RemoteAd
import com.mimevan.video.timeline.widget.SimpleMediaPlayer
import core.AppContext
import app.databinding.MediaResultBinding
import com.selletra.video.main.MainDialogManager
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.delay
import app.picker.ClipInfo
import res.ResUtils
import app.permissions.ViewUtils

/**
 * 媒体处理结果页
 *
 */
class MediaResultActivity :
    BaseMediaActivity() {
    /**
     * Set only by readMediaFromIntent, so any code that reads it must run after onCreate has
     * passed the finish check, or the lateinit access throws.
     */
    lateinit var mediaEntity: ClipInfo
    /**
     * True when opened from documents; it chooses the interstitial key and makes finish leave the
     * dialog flag alone.
     */
    private var fromDocuments = false

    /**
     * Inflated on first use; onCreate sets it as content only after the clip has been read.
     */
    val binding by lazy { MediaResultBinding.inflate(layoutInflater) }
    val imageView: ImageView by lazy { binding.preview }
    private val shareButton: TextView by lazy { binding.shareButton }
    private val deleteButton: TextView by lazy { binding.deleteButton }
    private val renameButton: TextView by lazy { binding.renameButton }

    private val adContainer: LinearLayout by lazy { binding.adContainer }

    val player: SimpleMediaPlayer by lazy { binding.videoPlayer }

    /**
     * Views whose ids are not listed here are ignored, so a new action view needs its id added. A
     * new CallbackDispatcher is built for each tap.
     */
    private val clickListener: (View) -> Unit = { v ->
        when (v.id) {

            R.id.share, R.id.delete, R.id.rename, R.id.pic_player -> {
                app.callback.CallbackDispatcher(this, 2).invoke(v)
            }
        }
    }


    companion object {
        /**
         * JvmField exposes the counter as a static field that all instances share.
         */
        @JvmField
        val launchCounter = AtomicInteger(222)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A true result means neither saved state nor the intent holds a clip. Finishing before
        // setContentView keeps refreshMediaState from reading the unset lateinit clip.
        if (readMediaFromIntent(intent, savedInstanceState)) {
            finish()
            return
        }
        setContentView(binding.root)

        binding.statusBar.layoutParams.height = ViewUtils.getStatusBarHeight()


        refreshMediaState()
        shareButton.setIconDrawable(R.drawable.icon_result_share)
        deleteButton.setIconDrawable(R.drawable.icon_result_delete)
        renameButton.setIconDrawable(R.drawable.icon_result_rename)

        val adView = adContainer
        // The ad is requested only for non-VIP users who are under the day's click limit, and
        // AdDayClicksTracker also receives the ad callbacks.
        if (!BillingManager.isVip()) {
            if (AdDayClicksTracker.isUnderDayClickLimit()) {
                RemoteAd.loadConfig(
                    configJson = AdConfig2.resultBottomKey,
                    adFormat = MaxAdFormat.MREC,
                    container = adView,
                    frameConfig = AdConfig2.resultBottomFrame,
                    internalListener = AdDayClicksTracker,
                    family = true,
                )
            }
        }


    }

    /**
     * This runs again from onNewIntent. The badge and the name are rewritten for each clip, but
     * imageView is loaded only for images and GIFs.
     */
    private fun refreshMediaState() {
        binding.videoBadge.visibility = if (mediaEntity.isVideo()) View.VISIBLE else View.GONE
        // A picture or GIF shows in pic_player; a tap opens the picture or plays/stops the GIF.
        if (mediaEntity.isImage() || mediaEntity.isGif()) {
            com.bumptech.glide.Glide.with(this).load(mediaEntity.uri).into(imageView)
            imageView.setOnClickListener(clickListener)
        }

        ViewUtils.launchTask(this, { showMediaName() }, 7)
    }


    private fun showMediaName() {
        binding.mediaName.text = mediaEntity.displayName
    }


    /**
     * The shared click listener is attached before the icon loads, so the button is clickable even
     * without a drawable. A load failure is rethrown in debug builds and otherwise leaves the icon
     * off.
     */
    private fun TextView.setIconDrawable(res: Int) {
        setOnClickListener(clickListener)
        val drawable: Drawable? = try {
            ContextCompat.getDrawable(this@MediaResultActivity, res)
        } catch (e: Exception) {
            if (AppContext.isDebug()) throw e
            null
        }
        if (drawable != null) {
            ViewUtils.setCompoundDrawablesSafe(this, top = drawable)
        }
    }

    override fun finish() {
        if (!fromDocuments) {
            // let the main screen check its dialog on return
            if (MainDialogManager.shouldShowDialog == null) {
                MainDialogManager.shouldShowDialog = true
            }
            ViewUtils.log(
                "MainDialogManager",
                "shouldCheckShow() shouldShowDialog=" + MainDialogManager.shouldShowDialog
            )
        }
        super.finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Null means the read threw in a release build. Only a clean false refreshes the screen;
        // true, meaning the intent has no clip, leaves the current clip and flag as they were.
        val readFailed: Boolean? = try {
            readMediaFromIntent(intent, null)
        } catch (e: Exception) {
            if (AppContext.isDebug()) throw e
            null
        }
        if (readFailed == false) {
            refreshMediaState()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // These keys mirror what readMediaFromIntent reads, with the clip nested in an extra
        // bundle just as in the intent.
        outState.putBundle("key_extra_data", Bundle().apply {
            putParcelable("key_media", mediaEntity)
        })
        outState.putBoolean("key_from_documents", fromDocuments)
        super.onSaveInstanceState(outState)
    }

    // return value true -> finish current activity
    private fun readMediaFromIntent(intent: Intent, savedInstanceState: Bundle?): Boolean {
        intent.extras?.let { ViewUtils.logBundle(it) }
        // Saved state takes priority over the intent. If neither holds the clip, the method
        // returns true before any field is assigned.
        val media = savedInstanceState?.getBundle("key_extra_data")?.getParcelable<ClipInfo>("key_media") ?: run {
            intent.getBundleExtra("key_extra_data")?.getParcelable<ClipInfo>("key_media") ?: return true
        }
        mediaEntity = media
        // When saved state is present, its flag is used (defaulting to false) and the intent's
        // flag is not read.
        fromDocuments = savedInstanceState?.getBoolean("key_from_documents", false)
            ?: intent.getBooleanExtra("key_from_documents", false)
        return false
    }

    fun loadAdThen(block: (() -> Unit)?) {
        val adKey = if (fromDocuments) AdPreloadSpec2.outputInterstitialKey else AdConfig2.resultInterstitialKey

        // For VIP users, or for a key with no cached config, the block runs at once with no
        // loading step. A null block is simply skipped.
        if (BillingManager.isVip() || !RemoteAd.hasCacheConfig(adKey)) {
            block?.invoke()
            return
        }
        val loadingText = getString(R.string.load_ads)
        // Otherwise the block runs through ViewUtils.launchWithLoading, with the ad-loading text
        // passed as its message.
        ViewUtils.launchWithLoading(this, false, 0L, loadingText) {
            block?.invoke()
        }
    }

    /**
     * Must be called from a coroutine. It shows a success toast, waits 500 ms, sets RESULT_OK and
     * then closes through the overridden finish.
     */
    suspend fun finishAfterDelay() {
        ViewUtils.showToast(0, ResUtils.getString(R.string.operation_success))
        delay(500)
        setResult(RESULT_OK)
        finish()
    }
}
