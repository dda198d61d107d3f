/*
 * Waits for its own activity to stop. If the device is still interactive at that point, it
 * unregisters itself and sets RateGuide.hasLeftApp.
 */
package app.permissions

import android.app.Activity
import android.content.Context
import android.os.PowerManager
import core.AppContext
import lifecycle.ActivityLifecycleAdapter
import rating.RateGuide

class ActivityStopListener(val activity: Activity) : ActivityLifecycleAdapter() {

    override fun onActivityStopped(activity: Activity) {
        if (this.activity != activity) return
        // 判断是否是后台
        val powerManager = AppContext.get().getSystemService(Context.POWER_SERVICE) as? PowerManager
        // A missing PowerManager counts as interactive. When the screen is off, the listener stays
        // registered for a later stop.
        if (powerManager?.isInteractive ?: true) {
            this.activity.application.unregisterActivityLifecycleCallbacks(this)
            RateGuide.hasLeftApp = true
        }
    }
}
