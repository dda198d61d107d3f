package app.analytics

import core.AppContext

/** Event logging of the screens; the events go through [FirebaseHelper]. */
object AnalyticsHelper {
    @JvmStatic
    fun logEvent(event: String) {
        FirebaseHelper.logEvent(event)
    }

    /** Logs [event]; [source] (the screen or view that sent it) is not part of the event. */
    @JvmStatic
    fun logEvent(source: Any?, event: String) {
        FirebaseHelper.logEvent(event)
    }

    /** The event name of a clicked view: its id's resource entry name. */
    @JvmStatic
    fun eventName(id: Int): String = try {
        AppContext.get().resources.getResourceEntryName(id)
    } catch (e: Exception) {
        id.toString()
    }
}
