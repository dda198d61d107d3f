package com.library.ad.core

/** Loaded ads not yet shown, by request key; a stale one is dropped when read. */
object AdCache {
    private val cache = HashMap<String, AdResource<*>>()

    @JvmStatic
    @Synchronized
    fun cache(resource: AdResource<*>?) {
        if (resource == null) return
        cache[resource.key] = resource
    }

    /** Takes the cached ad out of the cache. */
    @JvmStatic
    @Synchronized
    fun get(key: String): AdResource<*>? {
        val res = cache.remove(key) ?: return null
        return if (res.isValid()) res else null
    }

    /** The cached ad without taking it out. */
    @JvmStatic
    @Synchronized
    fun peek(key: String): AdResource<*>? {
        val res = cache[key] ?: return null
        if (!res.isValid()) {
            cache.remove(key)
            return null
        }
        return res
    }

    @JvmStatic
    fun isAvail(key: String): Boolean = peek(key) != null
}
