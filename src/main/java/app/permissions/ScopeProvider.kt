package app.permissions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import java.util.WeakHashMap

/**
 * One coroutine scope per lifecycle owner, on the main thread; it is cancelled when the owner is
 * destroyed.
 */
object ScopeProvider {
    private val scopes = WeakHashMap<LifecycleOwner, CoroutineScope>()

    @JvmStatic
    @Synchronized
    fun scopeOf(owner: LifecycleOwner): CoroutineScope {
        scopes[owner]?.let { return it }
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        scopes[owner] = scope
        owner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    source.lifecycle.removeObserver(this)
                    synchronized(this@ScopeProvider) { scopes.remove(source) }
                    scope.cancel()
                }
            }
        })
        return scope
    }
}
