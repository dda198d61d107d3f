/*
 * Plays a clip next to a radio group of rotation choices and an apply button, and loads a bottom
 * MREC ad for non-VIP users under the daily ad click limit. Each change of choice binds the clip
 * to the player again through ImageSizeCalculator. getSelectedRotation turns the checked button's
 * tag into a number, which gives the export step started by the apply button its rotation.
 */
package com.selletra.video.rotate

import app.ads.AdDayClicksTracker
import app.ads.RotateBottomAd
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import app.media.BaseMediaActivity as BaseActivity
import app.billing.ui.BillingManager
import com.applovin.mediation.MaxAdFormat
import com.selletra.video.widget.AdContainer
import com.library.ad.remoteconfig.RemoteAd
import com.mimevan.video.timeline.widget.SimpleMediaPlayer
import ui.binding.RotateBinding
import app.callback.ClickDispatcher
import app.picker.ClipInfo
import app.image.ImageSizeCalculator
import app.permissions.ViewUtils
import com.selletra.video.editor.R

/**
 * 视频旋转界面.
 *
 */
class RotateActivity: BaseActivity() {

    private val binding by lazy { RotateBinding.inflate(layoutInflater) }
    private val rotationGroup: RadioGroup by lazy { binding.includeController.rotationGroup }
    private val statusBarView: View by lazy { binding.root.findViewById(R.id.status_bar) }
    val player: SimpleMediaPlayer by lazy { binding.content.player }
    private val applyButton: TextView by lazy { binding.includeController.controllerLayout.button }
    private val adContainer: AdContainer by lazy { binding.includeController.adContainer }

    /**
     * The clip comes from the base class and is already available here; it supplies both the shown
     * name and the media bound to the player.
     */
    override fun onCreateContent(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        // The status bar spacer is given the status bar height.
        statusBarView.layoutParams.height = ViewUtils.getStatusBarHeight()
        binding.playerNameTextView.text = clip.displayName

        ImageSizeCalculator.bindMedia(clip, player)

        // The rotate step screen (RotateDoActivity) is not in the sources; apply asks for the file
        // name and exports with the chosen rotation (ClickDispatcher kind 3).
        applyButton.setOnClickListener(ClickDispatcher(this, 3))

        // Both listener arguments are ignored; the clip is bound to the player again on every
        // change of choice.
        rotationGroup.setOnCheckedChangeListener { _, _ ->
            ImageSizeCalculator.bindMedia(clip, player)
        }


        val adView = adContainer
        // Ads load only for non-VIP users who are still under the day's click limit, and
        // AdDayClicksTracker receives the ad callbacks.
        if (!BillingManager.isVip) {
            if (AdDayClicksTracker.isUnderDayClickLimit()) {
                RemoteAd.loadConfig(
                    configJson = RotateBottomAd.rotateBottomKey,
                    adFormat = MaxAdFormat.MREC,
                    container = adView,
                    frameConfig = RotateBottomAd.rotateBottomFrame,
                    internalListener = AdDayClicksTracker,
                )
            }
        }

    }
    /** The chosen rotation index (see getSelectedRotation). */
    fun selectedRotation(): Int = getSelectedRotation()


    companion object {
        const val defaultRotation = 0
    }

    /**
     * 返回当前所选择的值 (get current select item value)
     *
     * @return 返回当前所选择的值
     */
    fun getSelectedRotation(): Int {
        // This is -1 when no button is checked, and findViewById then returns null.
        val id = rotationGroup.checkedRadioButtonId
        // Returns -1 when nothing is checked, when the button has no tag, or when the tag is not a
        // whole number. For example, a tag of "90" gives 90, while "abc" gives -1.
        return findViewById<RadioButton>(id)?.tag?.toString()?.toIntOrNull() ?: -1
    }
}
