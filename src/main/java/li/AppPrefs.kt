package li

import core.AppContext

/** App-level preferences read at start-up. */
object AppPrefs {
    /** How many times the app has been launched; kept in the app context's preferences. */
    @JvmStatic
    var launchCount: Int
        get() = AppContext.launchCount
        set(value) {
            AppContext.launchCount = value
        }

    /** Run once by [app.guide.StartupTask] on the launch that installed it, then cleared. */
    @JvmStatic
    @Volatile
    var onFirstLaunch: (() -> Unit)? = null
}
