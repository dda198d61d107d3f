@file:JvmName("StringArrays")

package app.compat

import core.AppContext

/** The string array resource with the given id. */
fun getStringArray2(id: Int): Array<String> = AppContext.get().resources.getStringArray(id)
