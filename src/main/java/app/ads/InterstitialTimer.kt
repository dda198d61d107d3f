/*
 * Limits how often interstitials show: recordInterstitialShown stores the current time, and
 * canShow compares the time since then with intervalMinute, which comes from the
 * "fun_interstitial_control" JSON and defaults to 210.
 */
package app.ads

import remote.ConfigStore
import sh.RemoteConfig
import app.permissions.PreferenceDelegate
import org.json.JSONObject
import kotlin.reflect.KProperty

internal object InterstitialTimer {


    @JvmField
    val lastShownTime = PreferenceDelegate(0L)

    private var lastShowInterstitialTime by lastShownTime

    /** The delegated properties, for the Java callers that read the stored time directly. */
    @JvmField
    val properties: Array<KProperty<*>> = arrayOf(InterstitialTimer::lastShowInterstitialTime)

    @JvmField
    val delegatedProperties: Array<KProperty<*>> = properties
    val intervalMinute = try {
        JSONObject(
            ConfigStore.instance().getString("fun_interstitial_control").ifEmpty {
                RemoteConfig.defaults["fun_interstitial_control"].toString()
            }
        ).optInt("intervalMinute", 210)
    } catch (e: Exception) {
        // When the JSON fails to parse and reportError returns true, the exception escapes the
        // object's initialization; otherwise 210 is used.
        if (reportError()) throw e
        210
    }

    @JvmStatic
    fun recordInterstitialShown() {
        lastShowInterstitialTime = System.currentTimeMillis()
    }

    @JvmField
    val intervalMinutes: Int = intervalMinute

    /** Whether at least intervalMinute minutes have passed since the last interstitial. */
    @JvmStatic
    fun canShow(): Boolean = System.currentTimeMillis() - lastShowInterstitialTime >= 60000L * intervalMinute
}
