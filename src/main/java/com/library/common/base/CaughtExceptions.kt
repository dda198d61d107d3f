@file:JvmName("CaughtExceptions")

package com.library.common.base

import android.util.Log
import core.AppContext

/**
 * Called in a catch block whose exception the app deliberately survives: debug builds log where
 * it happened, release builds go on silently.
 */
fun handleCaughtException() {
    if (AppContext.isDebug()) {
        Log.w("CaughtException", "exception caught and ignored", Throwable())
    }
}
