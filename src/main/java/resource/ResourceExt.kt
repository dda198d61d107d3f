@file:JvmName("ResourceExt")

package resource

import core.AppContext

/** The string resource of this id, formatted with [args]. */
fun Int.formatString(vararg args: Any?): String = AppContext.get().getString(this, *args)

/** The string-array resource of this id. */
fun Int.getStringArray(): Array<String> = AppContext.get().resources.getStringArray(this)
