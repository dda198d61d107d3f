package ext

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.permissions.dpToPxRounded
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The helpers the merge screen calls, joined to the app's own. */
object Extensions {
    /** Runs block in the owner's lifecycle scope; a failure is logged instead of crashing the screen. */
    fun launchSafely(owner: LifecycleOwner, block: suspend CoroutineScope.() -> Unit) {
        owner.lifecycleScope.launch {
            try {
                block()
            } catch (e: Exception) {
                if (e is kotlinx.coroutines.CancellationException) throw e
                logD("Extensions", "launchSafely: $e")
            }
        }
    }

    fun dp(value: Int): Int = value.dpToPxRounded()

    fun logD(tag: String, msg: String) = app.permissions.logD(tag, msg)
}
