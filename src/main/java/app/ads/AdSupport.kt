package app.ads

import app.permissions.ViewUtils
import core.AppContext
import java.util.Calendar

// Small helpers of the ad gates in this package.

/**
 * Reports a caught error (config parsing, stored counters). True in debug builds, where the
 * caller rethrows it so a bad config shows up at once.
 */
internal fun reportError(): Boolean {
    AppContext.reportError()
    return AppContext.isDebug()
}

/** Whether two times (System.currentTimeMillis) fall on the same local calendar day. */
internal fun isSameDay(time1: Long, time2: Long): Boolean {
    val c1 = Calendar.getInstance().apply { timeInMillis = time1 }
    val c2 = Calendar.getInstance().apply { timeInMillis = time2 }
    return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) &&
        c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR)
}

internal fun viewUtilsLogDebug(tag: String, vararg msg: Any?) = ViewUtils.logDebug(tag, *msg)

/**
 * The Firebase app id (google_app_id string resource) sent with the click reports; empty when the
 * build has none.
 */
internal fun getFirebaseAppId2(): String {
    val context = AppContext.get()
    val id = context.resources.getIdentifier("google_app_id", "string", context.packageName)
    return if (id == 0) "" else context.getString(id)
}
