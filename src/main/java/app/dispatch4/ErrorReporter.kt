package app.dispatch4

import android.util.Log

/** Crash-reporting stand-in: records the error in the log and sends nothing. */
object ErrorReporter {
    private const val TAG = "ErrorReporter"

    @JvmStatic
    @JvmOverloads
    fun report(error: Throwable? = null) {
        Log.w(TAG, "reported error", error)
    }
}
