package analytics

import app.analytics.AnalyticsHelper

/** Analytics events of the main screen's dialogs; they go through [AnalyticsHelper]. */
object Analytics {
    @JvmStatic
    fun event(name: String) {
        AnalyticsHelper.logEvent(name)
    }
}
