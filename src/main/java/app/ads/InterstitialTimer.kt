package app.ads

import remote.ConfigStore
import sh.RemoteConfig
import app.permissions.PreferenceDelegate
import org.json.JSONObject

internal object InterstitialTimer {


    private var lastShowInterstitialTime by PreferenceDelegate(0L)
    /**
     * Minutes between interstitials, 210 when the config lacks the key.
     */
    val intervalMinute = try {
        JSONObject(
            ConfigStore.instance().getString("fun_interstitial_control").ifEmpty {
                RemoteConfig.defaults["fun_interstitial_control"].toString()
            }
        ).optInt("intervalMinute", 210)
    } catch (e: Exception) {
        // The parse error is rethrown only when reportError returns true; otherwise the default
        // applies.
        if (reportError()) throw e
        210
    }

    @JvmStatic
    fun recordInterstitialShown() {
        lastShowInterstitialTime = System.currentTimeMillis()
    }
}
