package resutil

import core.AppContext

/** The string resource with this id, read from the application context. */
fun Int.formatStringRes(): String = AppContext.context().getString(this)
