package common

import android.content.Context
import core.AppContext

/** The application context and error reporting, as the filter screen calls them. */
object AppHolder {
    @JvmStatic
    fun context(): Context = AppContext.context()

    /** Reports a caught error (nothing is thrown). */
    @JvmStatic
    fun logError() = AppContext.reportError()
}
