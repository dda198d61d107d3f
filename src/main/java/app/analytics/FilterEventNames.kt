package app.analytics

import core.AppContext

/** Analytics names of the filters of the filter screen. */
object FilterEventNames {
    /**
     * The event name of a filter, from its id (the string resource that names the filter): the
     * resource's entry name, e.g. "two_grid". Null for an id that names no resource.
     */
    @JvmStatic
    fun nameOf(filterId: Any?): String? {
        val id = filterId as? Int ?: return null
        if (id == 0) return null
        return try {
            AppContext.get().resources.getResourceEntryName(id)
        } catch (e: Exception) {
            null
        }
    }
}
