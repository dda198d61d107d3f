package app.permissions

import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** Called when a permission request is denied. */
typealias PermissionDeniedCallback = () -> Unit

/**
 * Unregisters an activity-result launcher when its activity is destroyed, so a registry key used
 * once does not stay registered.
 */
class LauncherReleaseObserver(val rootView: View?, val launcher: ActivityResultLauncher<*>) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            source.lifecycle.removeObserver(this)
            launcher.unregister()
        }
    }
}
