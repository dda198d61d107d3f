package com.library.ad.core

/**
 * The requests and request managers now running, by key, so a second load of the same key takes
 * over the running one instead of starting twice.
 */
object ObjectTracker {
    private val requests = HashMap<String, BaseAdRequest<*>>()
    private val managers = HashMap<String, RequestManager>()

    @JvmStatic
    @Synchronized
    fun getRequest(key: String): BaseAdRequest<*>? = requests[key]

    @JvmStatic
    @Synchronized
    fun addRequest(key: String, request: BaseAdRequest<*>) {
        requests[key] = request
    }

    @JvmStatic
    @Synchronized
    fun removeRequest(key: String) {
        requests.remove(key)
    }

    @JvmStatic
    @Synchronized
    fun addManager(key: String, manager: RequestManager) {
        managers[key] = manager
    }

    @JvmStatic
    @Synchronized
    fun removeManager(key: String) {
        managers.remove(key)
    }

    /** The running requests (shrunk name kept for the Java callers). */
    @JvmStatic
    fun a(): Map<String, BaseAdRequest<*>> = requests

    /** The running request managers (shrunk name kept for the Java callers). */
    @JvmStatic
    fun b(): Map<String, RequestManager> = managers
}
