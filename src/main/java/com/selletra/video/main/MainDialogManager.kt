/*
 * Decides, each time the main screen resumes, whether to show the rate dialog, the self ad or the
 * in-app subscription prompt. A flag in the companion object, shared by all instances, arms the
 * check. shouldCheckShow or shouldShowDialog set it, onStateChanged runs the check on ON_RESUME,
 * and ON_DESTROY resets it to null. A confirm in either listener sets dialogPending so the
 * subscription prompt follows on the next resume, while a cancel asks for it at once.
 */
package com.selletra.video.main

import analytics.Analytics
import analytics.EventLogger
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.billing.ui.BillingManager
import com.library.ad.self.SelfAd
import sh.RemoteConfig
import logging.LogUtils
import rate.RateDialog

/**
 * [RateDialog] 和 [SelfAd] 在主页面恢复（ON_RESUME）时尝试显示
 */
class MainDialogManager(private val host: MainActivity) : LifecycleEventObserver {

    // 用户确认评分或自家广告后置为true，返回页面时再检查应用内订阅
    private var dialogPending = false

    private val rateListener = object : RateDialog.Listener {
        override fun onShow() {
            EventLogger.logShow(this)
        }

        override fun onConfirm() {
            EventLogger.logEvent(this, "Confirm Rate")
            dialogPending = true
        }

        override fun onCancel() {
            EventLogger.logEvent(this, "Cancel Rate")
            host.subscriptionPrompt().checkShow()
        }
    }
    private val selfAdListener = object : SelfAd.OnEventListener {
        override fun onShow() {
            Analytics.event("Show Main Self Ad")
        }

        override fun onConfirm() {
            EventLogger.logEvent(Analytics, "Main Self Ad")
            dialogPending = true
        }

        override fun onCancel() {
            Analytics.event("Cancel Main Self Ad")
            host.subscriptionPrompt().checkShow()
        }
    }

    /**
     * Picks one prompt by priority: rate, then self ad for non-VIP users, then subscription. A
     * show call that returns true stores false, so later resumes skip the check. One that returns
     * false leaves the flag true, so the check runs again on the next resume. The VIP branch
     * leaves the flag unchanged.
     */
    private fun showRateOrAd() {
        val rate = RateDialog
        // 显示Rate弹窗的优先级 > 显示自家广告的优先级.
        // 若无需显示Rate弹窗，则尝试显示自家广告
        if (!rate.isRated()) {
            dialogShown = rate.show(host, RemoteConfig.rateConfig(), rateListener).not()
        } else if (!BillingManager.isVip) {
            // 购买的时候话，不需要展示广告
            val map = RemoteConfig.selfAdConfig()
            dialogShown = SelfAd.show(host, selfAdListener, SelfAd.parseConfig(map)).not()
        } else {
            // check show inApp pay dialog
            host.subscriptionPrompt().checkShow()
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // The flag is nullable, so both null (never armed) and false (already shown) fall
                // through to the pending branch.
                if (dialogShown == true) {
                    showRateOrAd()
                } else if (dialogPending) {
                    // 在弹窗确认后返回页面时，尝试弹出应用内订阅
                    dialogPending = false
                    host.subscriptionPrompt().checkShow()
                }
            }
            Lifecycle.Event.ON_DESTROY -> {
                // The flag outlives this instance because it lives in the companion object, so it
                // is reset here; a new screen must call shouldCheckShow again.
                dialogShown = null
                host.lifecycle.removeObserver(this)
            }
            else -> {}
        }
    }

    companion object {
        private var dialogShown: Boolean? = null

        /** [dialogShown], for the result screen that asks for the check on the next resume. */
        @JvmStatic
        var shouldShowDialog: Boolean?
            get() = dialogShown
            set(value) {
                dialogShown = value
            }

        fun attach(host: MainActivity) {
            MainDialogManager(host).also {
                host.lifecycle.addObserver(it)
            }
        }

        // 当启动主页面时，检查是否需要显示弹窗
        fun shouldCheckShow() {
            // Only arms the flag from null, so a false left by an already shown dialog is kept.
            if (dialogShown == null) {
                dialogShown = true
            }
            LogUtils.log("MainDialogManager", "shouldCheckShow() shouldShowDialog=$dialogShown")
        }
    }
}
