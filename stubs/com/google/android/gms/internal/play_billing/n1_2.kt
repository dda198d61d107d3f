// Stand-in for an R8-merged helper class renamed com.google.android.gms.internal.play_billing.n1_2
// in the shrunk app. Members kept here: Long.hashCode (u), Closeable.closeFinally (i) and the
// lifecycleScope.launch of androidx.lifecycle (z): a coroutine on the main thread that is
// cancelled when the owner is destroyed.
package com.google.android.gms.internal.play_billing

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.io.Closeable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object n1_2 {

    /** Long.hashCode(value). */
    @JvmStatic
    fun u(value: Long): Int = (value xor (value ushr 32)).toInt()

    /** Closes the resource after a use block; a close failure is added to the block's failure. */
    @JvmStatic
    fun i(closeable: Closeable?, cause: Throwable?) {
        when {
            closeable == null -> Unit
            cause == null -> closeable.close()
            else -> try {
                closeable.close()
            } catch (closeException: Throwable) {
                cause.addSuppressed(closeException)
            }
        }
    }

    /** owner.lifecycleScope.launch(block): runs on the main thread, cancelled on ON_DESTROY. */
    @JvmStatic
    fun z(owner: LifecycleOwner, block: suspend CoroutineScope.() -> Unit): Job {
        val lifecycle = owner.lifecycle
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            scope.coroutineContext[Job]?.cancel()
        }
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                scope.coroutineContext[Job]?.cancel()
            }
        }
        lifecycle.addObserver(observer)
        val job = scope.launch(block = block)
        job.invokeOnCompletion { lifecycle.removeObserver(observer) }
        return job
    }

    /** scope.launch(block). */
    @JvmStatic
    fun z(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)
}
