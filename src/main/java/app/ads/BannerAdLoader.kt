/*
 * Loads the main top banner into a given container and supplies the interstitial ad ID used by
 * showInterstitialSuspend; each ID comes from ConfigStore, or from RemoteConfig.defaults when that
 * is empty.
 */
package app.ads

import remote.ConfigStore
import sh.RemoteConfig
import android.view.ViewGroup
import app.billing.ui.BillingManager
import app.billing.ui.VipManager
import com.library.ad.getAmAdaptiveAdSize
import com.library.ad.core.BaseAdView
import com.library.ad.remoteconfig.RemoteAd

internal object BannerAdLoader {
    const val TAG = "BannerAdLoader"

    @JvmField
    val adMainTopId: String = ConfigStore.instance().getString("ad_main_top").ifEmpty {
        RemoteConfig.defaults["ad_main_top"].toString()
    }
    @JvmField
    val adMainInterstitialId: String = ConfigStore.instance().getString("ad_main_interstitial")
        .ifEmpty {
            RemoteConfig.defaults["ad_main_interstitial"].toString()
        }

    val frameConfig = BaseAdView.FrameConfig(0 to 0)


    @JvmStatic
    fun loadBanner(container: ViewGroup?) {
        // No banner loads for VIP users or once today's clicks reach the limit. AdDayClicksTracker
        // is passed as the listener so that banner clicks count toward that limit.
        if (VipManager.isVip() ||
            !AdDayClicksTracker.isUnderDayClickLimit()
        )
            return
        RemoteAd.loadConfig(
            adMainTopId,
            getAmAdaptiveAdSize(frameConfig),
            null,
            container,
            frameConfig,
            null,
            AdDayClicksTracker,
            false
        )
    }
}
