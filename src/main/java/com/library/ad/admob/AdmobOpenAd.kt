package com.library.ad.admob

import android.app.Activity
import android.graphics.drawable.Drawable
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.permissions.PreferenceDelegate
import app.permissions.ViewUtils
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.library.ad.AdUtil
import ii.ActivityCallbacks
import ji.ExcludableActivity

private const val TAG = "MyAdLoader"

/**
 * The AdMob app-open ad: loaded when an activity starts, shown when the app comes back to the
 * foreground, at most once per interval, never over an excluded activity.
 */
class AdmobOpenAd(
    private val loadingDrawable: Drawable,
    private val unitId: String,
    private val intervalTime: Long,
    private val cacheTime: Long,
    vararg excludeClasses: Class<*>,
) : ActivityCallbacks() {
    private val excludeClasses: Array<out Class<*>> = excludeClasses
    private var appOpenAd: AppOpenAd? = null
    private var loadTime = 0L
    private var currentActivity: Activity? = null
    private var isAdLoading = false
    private var isAdShowing = false

    private var admobOpenAdShownTime: Long by PreferenceDelegate(0L)

    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_START) {
                    showAdIfAvailable()
                }
            }
        })
    }

    private fun isAdAvailable() = appOpenAd != null && System.currentTimeMillis() - loadTime < cacheTime

    private fun isTimeValid() = System.currentTimeMillis() - admobOpenAdShownTime > intervalTime

    private fun fetchAd(activity: Activity) {
        if (AdUtil.forbiddenAd() || isAdAvailable() || isAdLoading || !isTimeValid()) return
        ViewUtils.logDebug(TAG, "AdmobOpenAd 开始加载开屏广告 id:$unitId")
        isAdLoading = true
        AppOpenAd.load(activity, unitId, AdRequest.Builder().build(), object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                isAdLoading = false
                appOpenAd = ad
                loadTime = System.currentTimeMillis()
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                isAdLoading = false
                ViewUtils.logDebug(TAG, "AdmobOpenAd Error[code:${error.code} message:${error.message}]")
            }
        })
    }

    private fun isExcluded(activity: Activity): Boolean =
        excludeClasses.any { it == activity::class.java } || (activity as? ExcludableActivity)?.isExcluded == true

    private fun showAdIfAvailable() {
        if (AdUtil.forbiddenAd() || isAdShowing) return
        val activity = currentActivity ?: return
        val ad = appOpenAd ?: return
        if (!isAdAvailable() || !isTimeValid() || isExcluded(activity)) return
        isAdShowing = true
        (activity.window.decorView as? FrameLayout)?.foreground = loadingDrawable
        appOpenAd = null
        admobOpenAdShownTime = System.currentTimeMillis()
        ad.show(activity)
        (activity.window.decorView as? FrameLayout)?.foreground = null
        isAdShowing = false
    }

    override fun onActivityDestroyed(activity: Activity) {
        currentActivity = null
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
        fetchAd(activity)
    }
}
