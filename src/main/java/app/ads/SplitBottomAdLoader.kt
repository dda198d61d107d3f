/*
 * Loads the split-bottom ad as an MREC into an AdContainer. Like the main banner, it is skipped
 * for VIP users or once the daily click limit is reached, and AdDayClicksTracker counts its
 * clicks. The ad ID falls back to RemoteConfig.defaults when ConfigStore returns an empty string.
 */
package app.ads

import remote.ConfigStore
import sh.RemoteConfig
import com.applovin.mediation.MaxAdFormat
import com.selletra.video.widget.AdContainer
import app.billing.ui.BillingManager
import app.billing.ui.VipManager
import com.library.ad.core.BaseAdView
import com.library.ad.remoteconfig.RemoteAd

internal object SplitBottomAdLoader {

    val adSplitBottomId: String = ConfigStore.instance().getString("ad_split_bottom").ifEmpty {
        RemoteConfig.defaults["ad_split_bottom"].toString()
    }
    val frameConfig: BaseAdView.FrameConfig = BaseAdView.FrameConfig(0 to 0)

    @JvmStatic
    fun loadSplitBottom(container: AdContainer) {
        if (VipManager.isVip() ||
            !AdDayClicksTracker.isUnderDayClickLimit()
        )
            return
        RemoteAd.loadConfig(adSplitBottomId, null, MaxAdFormat.MREC, container, frameConfig, null, AdDayClicksTracker, true)
    }


}
