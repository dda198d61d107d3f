package com.selletra.video.main

import android.os.Handler
import android.os.Looper
import app.documents.MediaPaths
import app.guide.MainFeatureHandler
import app.guide.TaggedHandler
import app.picker.MediaLoader
import ui.FeatureItem

/** Runs start-up tasks on the main thread once the current message is done. */
object StartupTasks {
    private val handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun execute(task: Runnable) {
        handler.post(task)
    }
}

/** Data of the main screen's tips, read off the main thread. */
object TipData {
    /** True when any output folder holds a file, so the "hint_output" tip has something to show. */
    @Volatile
    @JvmStatic
    var hasOutput = false

    @JvmStatic
    fun preLoad() {
        hasOutput = MediaPaths.hasNonEmptyDir(MediaPaths.allOutputDirs) ||
            MediaPaths.hasNonEmptyDir(MediaPaths.snapshotDirs) ||
            MediaPaths.hasNonEmptyDir(MediaPaths.musicSplitDirs) ||
            MediaPaths.hasNonEmptyDir(MediaPaths.gifDirs)
    }
}

/** The device's mp4 videos, newest first, as the picker lists them (type 1 = video). */
fun videoList(): List<Any?> {
    val list = ArrayList<Any?>()
    MediaLoader.loadMedia(1, list)
    return list
}

/** The feature tiles of the two main pages, built by [MainFeatureHandler] kinds 14 and 15. */
object MainEntries {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun firstPage(activity: MainActivity, pager: MainViewPager): List<FeatureItem> =
        MainFeatureHandler(activity, 14).invoke(pager) as List<FeatureItem>

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun secondPage(activity: MainActivity, pager: MainViewPager): List<FeatureItem> =
        MainFeatureHandler(activity, 15).invoke(pager) as List<FeatureItem>
}

/**
 * Back on the main screen opens the exit dialog (TaggedHandler kind 0); the dialog's confirm
 * button finishes the activity, which is what [onExit] does.
 */
fun MainActivity.setOnExitListener(onExit: () -> Unit) {
    launchForResult(TaggedHandler(this, 0))
}

/** The in-app subscription prompt of the main screen (the billing guide of [app.guide.GuideConfig]). */
fun MainActivity.subscriptionPrompt(): SubscriptionPrompt = SubscriptionPrompt(this)

/**
 * Opens the billing screen as a guide for users without a purchase, at most guideMaxTimes times
 * and guideIntervalDays apart, when the "fun_billing_guide" config enables it (userGuide).
 */
class SubscriptionPrompt(private val activity: MainActivity) {
    fun checkShow() {
        if (app.billing.ui.VipManager.isVip()) return
        val json = try {
            org.json.JSONObject(app.guide.GuideConfig.billingGuideConfig)
        } catch (e: Exception) {
            return
        }
        val config = app.guide.BillingConfig(
            json.optInt("guideMaxTimes", 0), json.optInt("guideIntervalDays", 1),
            json.optBoolean("animateIcon", false), json.optBoolean("userGuide", false)
        )
        if (!config.userGuide || app.guide.GuideConfig.userGuideTimes >= config.guideMaxTimes) return
        val now = System.currentTimeMillis()
        if (now - app.guide.GuideConfig.lastGuideTime < config.guideIntervalDays * 86_400_000L) return
        app.guide.GuideConfig.userGuideTimes += 1
        app.guide.GuideConfig.lastGuideTime = now
        activity.startActivity(
            android.content.Intent(activity, com.library.billing.BillingActivity::class.java).putExtra("key_style", 1)
        )
    }
}
