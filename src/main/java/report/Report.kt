@file:JvmName("Report")

package report

import android.util.Log

/** Logs a warning about a call the code did not expect (debug builds call it). */
fun warn(message: String) {
    Log.w("Report", message)
}
