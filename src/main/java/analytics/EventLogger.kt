package analytics

import app.analytics.AnalyticsHelper

/** Logs dialog events on behalf of a source (the listener or screen that saw them). */
object EventLogger {
    /** Logs that the source's dialog was shown. */
    @JvmStatic
    fun logShow(source: Any) {
        AnalyticsHelper.logEvent(source, "Show " + source.javaClass.simpleName)
    }

    @JvmStatic
    fun logEvent(source: Any, event: String) {
        AnalyticsHelper.logEvent(source, event)
    }
}
