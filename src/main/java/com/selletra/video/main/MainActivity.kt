/*
 * Sets up the main screen. It holds the system splash for up to three seconds, starts ad hosting
 * and consent, points the app-open ad at a remote or bundled id, and preloads banners for users
 * who are not VIP and may see ads. It then runs the startup tasks and loads data on an IO
 * coroutine. It reads the launch intent to decide the toolbar auto-hide and the update prompt,
 * picks the toolbar navigation icon by VIP state, and fills both pager pages with entry buttons.
 * forceStopLoading sets loadingStopped, onStop clears it, and onResume can close the screen by
 * device region.
 */
package com.selletra.video.main

import android.os.Bundle
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.doOnLayout
import com.selletra.video.editor.R
import com.library.ad.AdUtil
import com.library.ad.getAmAdaptiveAdSize
import com.library.ad.remoteconfig.AppOpenAd
import com.library.ad.remoteconfig.RemoteAd
import app.compat.drawable
import f9.ActivityMainBinding
import app.billing.ui.VipClickListener
import app.billing.ui.VipManager
import app.callback.ClickDispatcher
import app.dispatch4.ErrorReporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import li.AppPrefs
import mi.RemoteDefaults
import app.permissions.ScopeProvider
import app.permissions.appVersionCode
import app.permissions.logD
import app.permissions.promptUpdate
import sh.RemoteConfig
import app.guide.StartupTask
import app.ads.AdConfig
import app.ads.MainBannerAd
import app.ads.TopBanner
import app.analytics.DeviceInfo
import app.media.BaseMediaActivity as BaseActivity

class MainActivity : BaseActivity(), AppOpenAd.IForceStopLoadingUI {
    /**
     * Inflated on the first read of binding, which is the setContentView call in onCreate; later
     * reads of adContainer and mainPager use this same instance.
     */
    private val bindingLazy = lazy { ActivityMainBinding.inflate(layoutInflater) }
    val binding get() = bindingLazy.value
    /**
     * Only valid after setContentView; the !! throws if the content view has no view with
     * R.id.toolbar.
     */
    private val toolbar by lazy { findViewById<MainToolbar>(R.id.toolbar)!! }

    override fun forceStopLoading() {
        logD("AdmobOpenAd", "关闭开屏广告！")
        loadingStopped = true
    }

    /**
     * Public Java field, set true by forceStopLoading and set back to false in onStop, so each new
     * start begins with false.
     */
    @JvmField
    var loadingStopped = false

    public override fun onCreate(bundle: Bundle?) {
        val launchTime = System.currentTimeMillis()
        // The splash polls this condition and stays while it is true: at 1200 ms after launchTime
        // it stays, and at 3000 ms it is released.
        installSplashScreen().setKeepOnScreenCondition {
            System.currentTimeMillis() - launchTime < 3000
        }

        super.onCreate(bundle)
        AdUtil.initHost(this)
        AdUtil.gdpr(this)
        setContentView(binding.root)

        val bg = drawable(R.drawable.bg_splash)
        val remoteAdId = RemoteConfig.get().getString("ad_app_open")
        // Fall back to the bundled default when the remote value is empty
        val appOpenAdId =
            if (remoteAdId.isEmpty()) RemoteDefaults.values["ad_app_open"].toString() else remoteAdId
        AppOpenAd.config(bg, appOpenAdId)

        // Runs only when the user is not VIP and AdConfig allows ads.
        val preloadTask = { MainBannerAd.preload() }
        if (!VipManager.isVip()) {
            if (AdConfig.canShowAd()) {
                preloadTask()
            }
        }

        // The first-launch callback is set only when launchCount is zero or below; it then sets
        // the count to 1.
        if (AppPrefs.launchCount <= 0) {
            AppPrefs.onFirstLaunch = { AppPrefs.launchCount = 1 }
        }
        StartupTasks.execute(StartupTask(this))

        // Runs off the main thread in a scope tied to this activity.
        ScopeProvider.scopeOf(this).launch(Dispatchers.IO) {
            TipData.preLoad()
            videoList()
            TipData.preLoad()
        }

        setOnExitListener { finish() }

        // Waits until the container has been laid out so the banner gets its real size; if it is
        // already laid out, it runs at once.
        binding.adContainer.doOnLayout { MainBannerAd.show(binding.adContainer) }

        // A missing extra counts as a user launch, so the toolbar's documents item is hidden after
        // 300 ms.
        if (intent.getBooleanExtra("key_is_user_launch", true)) {
            toolbar.postDelayed(toolbar.dismissRunnable, 300)
        } else {
            logD("BillingGuide", "用户引导Billing不满足条件：不是用户点击AppIcon启动")
        }

        // versionCode stays null when the extra is missing or is not an integer, and null compares
        // as DEFAULT_INT.
        var versionCode: Int? = null
        val versionExtra = intent.getStringExtra("versionCode")
        if (versionExtra != null) {
            try {
                versionCode = versionExtra.toIntOrNull()
            } catch (e: Exception) {
                ErrorReporter.report()
            }
        }
        // With an installed code of 56, an extra of "57" prompts an update, while "56", "abc" or
        // no extra do not.
        if ((versionCode ?: DEFAULT_INT) > appVersionCode()) {
            promptUpdate(this)
        }

        // The no-ads icon opens the purchase screen (ClickDispatcher kind 22); with a purchase it
        // is the diamond, as the billing guide sets it.
        if (VipManager.isVip()) {
            toolbar.navigationIcon = drawable(R.drawable.icon_diamond)
            toolbar.setNavigationOnClickListener(VipClickListener(1))
        } else {
            toolbar.navigationIcon = drawable(R.drawable.icon_no_ads)
            toolbar.setNavigationOnClickListener(ClickDispatcher(toolbar, 22))
        }
        MainDialogManager.attach(this)

        val mainPager = binding.mainPager
        // Both builders get this pager, so the entries can use it, for example its loadIcon.
        val firstPageItems = { pager: MainViewPager -> MainEntries.firstPage(this, pager) }
        val secondPageItems = { pager: MainViewPager -> MainEntries.secondPage(this, pager) }
        mainPager.page1.submitButtons(firstPageItems(mainPager))
        mainPager.page2.submitButtons(secondPageItems(mainPager))
    }

    /**
     * No exit ad on this screen.
     */
    override fun showExitAd() = false

    override fun onResume() {
        super.onResume()
        // A blank region skips the check; otherwise the match ignores case, and a hit closes the
        // screen on every resume.
        if (!DeviceInfo.region().isBlank() &&
            AdConfig.blockedRegions.contains(DeviceInfo.region(), true)
        ) {
            finish()
        }
        if (!VipManager.isVip()) {
            if (AdConfig.canShowAd()) {
                // Requested again on each resume, sized as an adaptive banner for
                // TopBanner.adWidth.
                RemoteAd.preloadConfig(TopBanner.adId, getAmAdaptiveAdSize(TopBanner.adWidth))
            }
        }
    }

    override fun onStop() {
        super.onStop()
        loadingStopped = false
    }

    companion object {
        /**
         * Stands in for a missing or unparsable versionCode, so the update prompt is skipped.
         */
        const val DEFAULT_INT = 0

        /** Read by the shrunk Java callers before they use this class; has no other use. */
        const val INIT_MARKER = 0
    }
}
