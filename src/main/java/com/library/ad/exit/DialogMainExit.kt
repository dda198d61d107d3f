/*
 * Shows an exit-confirmation dialog over the host activity: confirm dismisses it and finishes the
 * host, while cancel only dismisses it. Unless the user is VIP, onCreate asks the caller's showAd
 * callback to fill the ad container, and if that returns false it falls back to a FamilyAdLayout
 * when FamilyAd has any valid entries.
 */
package com.library.ad.exit

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import app.permissions.ViewUtils
import com.library.ad.R
import com.library.ad.core.BaseAdView
import com.library.ad.family.FamilyAd
import androidx.appcompat.app.AppCompatActivity

class DialogMainExit(
    private val host: AppCompatActivity,
    private val isVip: Boolean,
    private val showAd: (ViewGroup) -> Boolean,
    private val frameConfig: BaseAdView.FrameConfig,
) : AppCompatDialog(host, R.style.Exit_Dialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_exit_ad)

        val cancel = findViewById<TextView>(R.id.cancel)
        val confirm = findViewById<TextView>(R.id.confirm)
        val adContainer = findViewById<LinearLayout>(R.id.ad_container)!!

        val insets = adContainer.paddingStart + adContainer.paddingEnd
        // Adds the container's horizontal padding to 300dp and the first value of frameSizeDp,
        // each converted by dpToPxRounded, so the ad has room inside the padding.
        val width =  insets + ViewUtils.dpToPxRounded(300) + ViewUtils.dpToPxRounded(frameConfig.frameSizeDp.first)
        window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)

        cancel?.setOnClickListener(this::onCancelClick)
        confirm?.setOnClickListener(this::onConfirmClick)

        // showAd returns whether it placed an ad; the family list is the fallback only for non-VIP
        // users.
        if (!isVip && !showAd.invoke(adContainer)) {
            if (hasFamilyAd()) {
                adContainer.addView(FamilyAdLayout(context!!))
            }
        }

        // Touches outside the dialog do not close it.
        setCanceledOnTouchOutside(false)
    }

    private fun hasFamilyAd(): Boolean {
        return FamilyAd.loadValidAds().isNotEmpty()
    }

    fun onCancelClick(v: View) {
        dismiss()
    }

    fun onConfirmClick(v: View) {
        dismiss()
        host.finish()
    }

    companion object {
        /**
         * config and showAd are passed by position into the matching constructor parameters, whose
         * order differs from this call.
         */
        fun show(host: AppCompatActivity, isVip: Boolean, config: BaseAdView.FrameConfig, showAd: (ViewGroup) -> Boolean) {
            DialogMainExit(host, isVip, showAd, config).show()
        }
    }
}
