package app.ads

import android.view.ViewGroup
import com.library.ad.getAmAdaptiveAdSize
import com.library.ad.remoteconfig.RemoteAd

/** The banner at the top of the main screen, loaded through [BannerAdLoader]. */
object MainBannerAd {
    /** Loads the banner's ad config ahead of showing it. */
    @JvmStatic
    fun preload() {
        RemoteAd.preloadConfig(BannerAdLoader.adMainTopId, getAmAdaptiveAdSize(BannerAdLoader.frameConfig))
    }

    @JvmStatic
    fun show(container: ViewGroup) {
        BannerAdLoader.loadBanner(container)
    }
}
