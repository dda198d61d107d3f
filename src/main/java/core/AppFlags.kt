@file:JvmName("AppFlags")

package core

/** True for a debuggable build (function form of [isDebug]). */
fun isDebug(): Boolean = AppContext.isDebug()

/** Runs [block]; a failure is rethrown in debug builds and ignored otherwise. */
inline fun runThrowing(block: () -> Unit) {
    try {
        block()
    } catch (e: Exception) {
        if (isDebug()) throw e
    }
}
