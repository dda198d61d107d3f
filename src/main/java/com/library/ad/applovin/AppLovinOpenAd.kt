/*
 * Manages an AppLovin MAX app-open ad for the whole process. Each activity start records that
 * activity as current and tries to load an ad. Each process-level ON_START tries to show a cached
 * ad over the current activity. Loading is skipped while an ad is cached, a load is running, or
 * the minimum interval since the last display has not passed, and failed loads are retried.
 * Showing runs in a coroutine tied to the activity, and the isAdLoading, isAdShowing and isAdShown
 * flags are shared between these paths and the listener callbacks.
 */
package com.library.ad.applovin

import android.app.Activity
import android.graphics.drawable.Drawable
import android.widget.FrameLayout

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAppOpenAd
import com.applovin.sdk.AppLovinSdk
import com.google.android.gms.internal.play_billing.ActivityCoroutines
import com.library.ad.AdUtil
import com.library.ad.core.AdCache
import com.library.ad.core.AdLoader
import com.library.ad.core.AdResource
import com.library.ad.remoteconfig.AppOpenAd

import kotlinx.coroutines.delay

import ii.ActivityCallbacks

import androidx.appcompat.app.AppCompatActivity

import core.AppContext
import ji.ExcludableActivity

import app.permissions.PreferenceDelegate
import app.permissions.ViewUtils

import yc.AdRequest
import yc.AdRequestBuilder

private const val TAG = "MyAdLoader"

class AppLovinOpenAd(
    private val loadingDrawable: Drawable,
    private val unitId: String,
    private val intervalTime: Long,
    private val cacheTime: Long,
    private vararg val excludeClasses: Class<*>,
) : ActivityCallbacks() {
    private var appOpenAd: MaxAppOpenAd? = null
    private var currentActivity: Activity? = null
    private var isAdLoading: Boolean = false
    private var isAdShowing: Boolean = false
    private var isAdShown: Boolean = false
    private var retryTimes: Int = 0

    /**
     * Milliseconds timestamp of the last successful display, set in onAdDisplayed; its default of
     * 0 lets the first interval check pass.
     */
    private var appLovinOpenAdShownTime: Long by PreferenceDelegate(0L)

    init {
        // The process lifecycle sends ON_START when the app as a whole comes to the foreground,
        // not on every switch between its own activities.
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_START) {
                    showAdIfAvailable()
                }
            }
        })
    }

    private fun fetchAd() {
        if (AdUtil.forbiddenAd()) {
            return
        }
        // Stops a second load from starting while an ad is cached, while a request is still in
        // flight, or before intervalTime has passed since the last display.
        if (isAdAvailable() || isAdLoading || !isTimeValid()) {
            ViewUtils.logDebug(TAG, "AppLovinOpenAd 正在加载广告或广告缓存有效或时间间隔过短 不加载开屏广告")
            return
        }
        ViewUtils.logDebug(TAG, "AppLovinOpenAd 开始真正加载开屏广告 id:$unitId")
        // Each fetch builds a new ad object and attaches the listener before loading, so the load
        // result reaches adListener.
        appOpenAd = MaxAppOpenAd(unitId, AppLovinSdk.getInstance(AppContext.get())).apply {
            setListener(adListener)
        }
        performLoadAd()
    }

    private fun getAdRequest() = AdRequest(AdRequestBuilder(7))

    private fun hideLoading() {
        (loadingDrawable.callback as? FrameLayout)?.foreground = null
    }

    private fun isAdAvailable() = AdCache.isAvail(unitId)

    private fun isExcluded(activity: Activity): Boolean {
        excludeClasses.forEach {
            // Compares exact classes, so a subclass of an excluded activity is not excluded.
            if (it == activity::class.java) {
                return true
            }
        }
        return false
    }

    private fun isTimeValid(): Boolean {
        // With intervalTime 30000 and a display 20000 ms ago, 20000 > 30000 is false, so no load
        // or show happens yet.
        return System.currentTimeMillis() - appLovinOpenAdShownTime > intervalTime
    }

    private val adListener: MaxAdListener = object : MaxAdListener {
        override fun onAdLoaded(ad: MaxAd) {
            isAdLoading = false
            appOpenAd?.let {
                ViewUtils.logDebug(TAG, "AppLovinOpenAd 开屏广告加载成功")
                // The expiry is the load time plus cacheTime; with cacheTime 3600000 the entry
                // expires one hour after loading.
                AdCache.cache(
                    AdResource(
                        unitId,
                        it,
                        null,
                        null,
                        System.currentTimeMillis() + cacheTime,
                        1,
                    )
                )
            }
        }

        override fun onAdDisplayed(ad: MaxAd) {
            ViewUtils.logDebug(TAG, "AppLovinOpenAd 开屏广告成功展示")
            isAdShown = true
            appLovinOpenAdShownTime = System.currentTimeMillis()
        }

        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
            isAdLoading = false
            ViewUtils.logDebug(TAG, "AppLovinOpenAd Error[code:${error.code} message:${error.message}] retryTimes:${this@AppLovinOpenAd.retryTimes}")
            // retryTimes counts consecutive failures. Failures one to five each reload at once.
            // The sixth resets the counter, so a later fetchAd starts a fresh series of retries.
            if ( this@AppLovinOpenAd.retryTimes < 5) {
                // 重试次数未满5次时重新加载
                this@AppLovinOpenAd.retryTimes++
                performLoadAd()
            } else {
                this@AppLovinOpenAd.retryTimes = 0
            }
        }

        override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
            hideLoading()
        }

        override fun onAdHidden(ad: MaxAd) {
            ViewUtils.logDebug(TAG, "AppLovinOpenAd 开屏广告被关闭")
            // Clearing this lets the next foreground show an ad again; while it is true,
            // showAdIfAvailable does nothing.
            isAdShown = false
            // When a drawable is set as a view's foreground, the view becomes the drawable's
            // callback, so this removes the overlay from whichever decor view showLoading used.
            hideLoading()
            (currentActivity as? AppOpenAd.IForceStopLoadingUI)?.forceStopLoading()

        }

        override fun onAdClicked(ad: MaxAd) {

        }
    }

    private fun performLoadAd() {
        appOpenAd?.loadAd()
        // The flag is raised after the request starts and is lowered in onAdLoaded or
        // onAdLoadFailed.
        isAdLoading = true
    }

    private fun showAdIfAvailable() {
        if (AdUtil.forbiddenAd()) {
            return
        }
        if (isAdShowing) {
            ViewUtils.logDebug(TAG, "AppLovinOpenAd 正在执行展示开屏广告的逻辑")
            return
        }
        // showAdIfAvailable needs a current AppCompatActivity; when currentActivity is null or
        // another activity type, nothing is shown.
        if (!isAdShown && isAdAvailable() && isTimeValid()) {
            (currentActivity as? AppCompatActivity)?.let { host ->
                ActivityCoroutines.launch(host) {
                    // The flag is raised inside the coroutine, and every exit path lowers it, so
                    // an ON_START that arrives during the 500 ms wait returns early.
                    isAdShowing = true
                    if (isExcluded(host)) {
                        ViewUtils.logDebug(TAG, "AppLovinOpenAd 当前activity不存在或被排除")
                        isAdShowing = false
                        return@launch
                    }
                    (host as? ExcludableActivity)?.let { m ->
                        if (m.isExcluded) {
                            ViewUtils.logDebug(TAG, "AppLovinOpenAd 当前activity不存在或被排除")
                            isAdShowing = false
                            return@launch
                        }
                    }
                    // 显示Loading
                    showLoading(host)
                    ViewUtils.toggleWindowCallback(true, host)
                    // Keeps the loading overlay on screen for half a second before the ad is
                    // shown.
                    delay(500)
                    // The cast accepts null, which leads to the hideLoading branch; a non-null
                    // value of another type would throw.
                    val ad = AdLoader.getCache(unitId) as MaxAppOpenAd?
                    if (ad != null && ad.isReady) {
                        ad.showAd()
                    } else {
                        hideLoading()
                    }
                    ViewUtils.toggleWindowCallback(false, host)
                    ViewUtils.logDebug(TAG, "AppLovinOpenAd 展示开屏广告 ${host::class.java.simpleName}")
                    isAdShowing = false
                }
            }
        }
    }

    /**
     * The overlay only appears when the decor view is a FrameLayout; otherwise nothing is drawn,
     * and hideLoading later finds no view to clear.
     */
    private fun showLoading(activity: Activity) {
        (activity.window.decorView as? FrameLayout)?.foreground = loadingDrawable
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Clearing the reference makes showAdIfAvailable skip showing until the next activity
        // start sets it again.
        currentActivity = null
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
        fetchAd()
    }
}
