package com.library.ad.core

/** Entry point of the ad library: builds a RequestManager for requests or cached keys. */
object AdLoader {
    @JvmStatic
    fun with(vararg requests: BaseAdRequest<*>): RequestManager = RequestManager(arrayOf(*requests))

    @JvmStatic
    fun with(vararg keys: String): RequestManager = RequestManager(arrayOf(*keys))

    @JvmStatic
    fun hasCache(key: String): Boolean = AdCache.isAvail(key)

    /** The network's ad object cached for the key, or null. */
    @JvmStatic
    fun getCache(key: String): Any? = AdCache.peek(key)?.data
}
