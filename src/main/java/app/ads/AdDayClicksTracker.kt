/*
 * Counts ad clicks per day and uses the count both to stop loading ads and to log analytics
 * events. The count is stored in adDayClicks as "timestamp,count". onAdClick writes it and
 * isUnderDayClickLimit reads it. When isSameDay says the stored timestamp is not today, the count
 * starts over. Limits and report thresholds are read once from the "fun_ads_controller" JSON when
 * the object is first used, and reportDayClicks logs at most one event per day, tracked by
 * adDayClicksReportedTime.
 */
package app.ads

import remote.ConfigStore
import sh.RemoteConfig
import android.os.Bundle
import app.analytics.FirebaseHelper
import app.permissions.PreferenceDelegate
import app.permissions.ViewUtils
import com.library.ad.core.AdEventListener
import org.json.JSONObject
import kotlin.reflect.KProperty

internal object AdDayClicksTracker : AdEventListener {
    /**
     * An empty remote value falls back to the bundled default, and each JSON read below parses
     * this string again, falling back to a fixed value on failure.
     */
    private val config = ConfigStore.instance().getString("fun_ads_controller")
        .ifEmpty { RemoteConfig.defaults["fun_ads_controller"].toString() }
    @JvmField
    val adDayClicksPref = PreferenceDelegate(
        System.currentTimeMillis().toString() + ",0",
        "ads"
    )
    private var adDayClicks by adDayClicksPref
    private var adDayClicksReportedTime by PreferenceDelegate(0L, "ads")


    /** The delegated properties, for the Java callers that read the stored clicks directly. */
    @JvmField
    val properties: Array<KProperty<*>> = arrayOf(AdDayClicksTracker::adDayClicks)

    /**
     * A comma list such as "3, 6" becomes [3, 6]; a missing key or any number that fails to parse
     * yields [5, 8, 10].
     */
    @JvmField
    val reportDays: List<Int> = try {
        val interval =
            try {
                JSONObject(config).getString("day_clicks_report")
            } catch (e: Exception) {
                reportError()
                null
            }
        interval?.split(",")?.takeIf { it.isNotEmpty() }?.map { it.trim().toInt() }
            ?: listOf(5, 8, 10)
    } catch (e: Exception) {
        reportError();listOf(5, 8, 10)
    }
    private val dayMaxClicks = try {
        JSONObject(config).optInt("day_max_clicks", 10)
    } catch (e: Exception) {
        reportError();10
    }

    private val blackList = try {
        JSONObject(config).optString("black_list")
    } catch (e: Exception) {
        reportError();""
    }

    @JvmStatic
    fun isUnderDayClickLimit(): Boolean {
        // A malformed stored value counts as 0 clicks, so ads stay allowed, and a count stored on
        // an earlier day also counts as 0.
        val dayClicks = try {

            val (lastDayTime, currentDayTimesStr) = adDayClicks.split(",")
            (if (isSameDay(lastDayTime.toLong(), System.currentTimeMillis()))
                currentDayTimesStr else "0").toInt()
        } catch (e: Exception) {
            reportError();null
        } ?: 0
        // With dayMaxClicks 10, a same-day count of 9 returns true and a count of 10 returns
        // false.
        return dayClicks < dayMaxClicks
    }

    @JvmStatic
    fun reportDayClicks(currentDayTimes: Int, currentDayTime: Long) {
        try {
            // The reported time is stored just before logging, so a second call on the same day
            // returns here.
            if (isSameDay(currentDayTime, adDayClicksReportedTime)) return
            // Highest report threshold that today's clicks have reached
            val clicksKey = reportDays.sortedDescending()
                .firstOrNull { currentDayTimes >= it }
                ?.let { "ad_day_clicks_$it" }
            // With reportDays [5, 8, 10] and 9 clicks the key is "ad_day_clicks_8"; with 3 clicks
            // no threshold is reached and nothing is logged.
            if (clicksKey != null) {
                viewUtilsLogDebug(
                    "AdDayClicks",
                    "report $clicksKey times=$currentDayTimes appId=${getFirebaseAppId2()}"
                )
                adDayClicksReportedTime = currentDayTime
                val bundle = Bundle().apply {
                    putInt("count", currentDayTimes)
                    putString("id", getFirebaseAppId2())
                }
                FirebaseHelper.logEvent(bundle, clicksKey)
            }

        } catch (e: Exception) {
            reportError()
        }
    }

    override fun onAdClick(id: String) {
        try {
            val (lastDayTime, currentDayTimesStr) = adDayClicks.split(",")
            val currentDayTime = System.currentTimeMillis()
            // A stored "T,4" with T today gives 5, and a T from an earlier day gives 1; the stored
            // timestamp becomes the current time on every click.
            val newCurrentDayTimes = if (isSameDay(
                    lastDayTime.toLong(),
                    currentDayTime
                )
            ) currentDayTimesStr.toInt() + 1 else 1
            adDayClicks = "$currentDayTime,$newCurrentDayTimes"
            viewUtilsLogDebug(
                "AdDayClicks",
                "oldTimes=$currentDayTimesStr newTimes=$newCurrentDayTimes"
            )
            // A report is attempted only once the day's count reaches dayMaxClicks, the same point
            // at which isUnderDayClickLimit starts returning false.
            if (newCurrentDayTimes >= dayMaxClicks) reportDayClicks(
                newCurrentDayTimes,
                currentDayTime
            )
        } catch (e: Exception) {
            reportError()
        }
    }


}
