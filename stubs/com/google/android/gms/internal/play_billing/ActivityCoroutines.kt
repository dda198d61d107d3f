// Stand-in for a shrunk helper (named under gms.internal.play_billing) that launches a coroutine
// tied to an activity's lifecycle, like androidx lifecycleScope.launch: it runs on the main
// thread and is cancelled when the activity is destroyed.
package com.google.android.gms.internal.play_billing

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

object ActivityCoroutines {
    @JvmStatic
    fun launch(owner: LifecycleOwner, block: suspend CoroutineScope.() -> Unit): Job {
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            scope.cancel()
        } else {
            owner.lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        source.lifecycle.removeObserver(this)
                        scope.cancel()
                    }
                }
            })
        }
        return scope.launch(block = block)
    }
}
