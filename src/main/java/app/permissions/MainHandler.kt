/*
 * Holds process-wide handlers bound to the main looper and wraps posting, delayed posting and
 * removal of runnables on the first one. Each handler is created on first access rather than when
 * the file loads.
 */
@file:JvmName("MainHandler")

package app.permissions

import android.os.Handler
import android.os.Looper

@JvmField
val mainHandlerLazy = lazy(LazyThreadSafetyMode.NONE) { Handler(Looper.getMainLooper()) }

@JvmField
val secondaryHandlerLazy = lazy(LazyThreadSafetyMode.NONE) { Handler(Looper.getMainLooper()) }

private val createdOnMainThread = Looper.getMainLooper() == Looper.myLooper()

fun postDelayed(runnable: Runnable, delay: Long) {
    mainHandlerLazy.value.postDelayed(runnable, delay)
}

/**
 * Returns the wrapping Runnable only when the main handler accepted it, so the caller can later
 * pass it to removeCallbacks; null means the post was refused.
 */
fun <T> postCoroutine(block: (T) -> Unit, value: T): Runnable? =
    Runnable { block(value) }.takeIf { mainHandlerLazy.value.post(it) }

fun removeCallbacks(runnable: Runnable) = mainHandlerLazy.value.removeCallbacks(runnable)

/** Numbers the background looper threads that app.aspect.ResourceSupplier kind 24 starts. */
@JvmField
val threadCounter: Lazy<java.util.concurrent.atomic.AtomicInteger> =
    lazy { java.util.concurrent.atomic.AtomicInteger() }
