package com.selletra.video.rotate

import app.ads.AdDayClicksTracker
import ads.RotateAdConfig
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
import databinding.RotateBinding
import app.image.ImageSizeCalculator
import app.permissions.ViewUtils

/**
 * 视频旋转界面.
 *
 */
class RotateActivity: BaseActivity() {

    private val binding by lazy { RotateBinding.inflate(layoutInflater) }
    private val rotationGroup: RadioGroup by lazy { binding.includeController.rotationGroup }
    private val contentView: View by lazy { binding.content.root }
    private val player by lazy { SimpleMediaPlayer(binding.content.player, false) }
    private val applyButton: TextView by lazy { binding.includeController.controllerLayout.button }
    private val adContainer: AdContainer by lazy { binding.includeController.adContainer }

    override fun initContent(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        // The content root is given the status bar height.
        contentView.layoutParams.height = ViewUtils.getStatusBarHeight()
        binding.playerNameTextView.text = mediaEntity.displayName()

        ImageSizeCalculator.bindMedia(mediaEntity, player)

        // This activity finishes before RotateDoActivity starts, so going back from the rotate
        // step does not return here.
        applyButton.setOnClickListener {
            finish()
            RotateDoActivity.start(this, mediaEntity, getSelectedRotation())
        }

        // Any change of rotation rebinds the same media to the player. The new rotation is read
        // only when the apply button is pressed.
        rotationGroup.setOnCheckedChangeListener { _, _ ->
            ImageSizeCalculator.bindMedia(mediaEntity, player)
        }


        val adView = adContainer
        // The MREC loads only for non-paying users under the daily ad click limit.
        if (!BillingManager.isVip()) {
            if (AdDayClicksTracker.isUnderDayClickLimit()) {
                RemoteAd.loadConfig(
                    adKey = RotateAdConfig.mrecAdKey,
                    format = MaxAdFormat.MREC,
                    adContainer = adView,
                    frameConfig = RotateAdConfig.mrecFrameConfig,
                    callback = AdDayClicksTracker,
                    autoShow = true,
                )
            }
        }

    }
    /**
     * 返回当前所选择的值 (get current select item value)
     *
     * @return 返回当前所选择的值
     */
    private fun getSelectedRotation(): Int {
        val id = rotationGroup.checkedRadioButtonId
        // The rotation comes from the checked button's tag. It is -1 when nothing is checked or
        // the tag is not an integer.
        return findViewById<RadioButton>(id)?.tag?.toString()?.toIntOrNull() ?: -1
    }
}
