@file:JvmName("AppFlags")

package core

/** True for a debuggable build (function form of [isDebug]). */
fun isDebug(): Boolean = AppContext.isDebug()
