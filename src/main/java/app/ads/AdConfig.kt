package app.ads

import app.analytics.DeviceInfo
import sh.RemoteConfig

/** App-wide ad settings. */
object AdConfig {
    /**
     * Regions (country codes) where the app does not run, from the "blocked_regions" config;
     * empty when none is configured.
     */
    @JvmStatic
    val blockedRegions: String
        get() = RemoteConfig.get().getString("blocked_regions")

    /** Ads may be shown unless the device's region is blocked. */
    @JvmStatic
    fun canShowAd(): Boolean {
        val region = DeviceInfo.region()
        return region.isBlank() || !blockedRegions.contains(region, true)
    }
}
