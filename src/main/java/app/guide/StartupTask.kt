package app.guide

import android.app.Activity
import li.AppPrefs

/**
 * Start-up work of the main screen: runs the first-launch hook that [AppPrefs.onFirstLaunch]
 * holds, once.
 */
class StartupTask(val activity: Activity) : Runnable {
    override fun run() {
        val hook = AppPrefs.onFirstLaunch ?: return
        AppPrefs.onFirstLaunch = null
        hook()
    }
}
