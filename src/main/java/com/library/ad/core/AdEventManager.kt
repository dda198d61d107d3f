package com.library.ad.core

/** Routes click, show and close events of bound ads to the listeners registered for their key. */
object AdEventManager {
    private val listeners = HashMap<String, MutableList<AdEventListener>>()

    @JvmStatic
    @Synchronized
    fun addListener(key: String, listener: AdEventListener) {
        val list = listeners.getOrPut(key) { ArrayList() }
        if (!list.contains(listener)) list.add(listener)
    }

    @JvmStatic
    @Synchronized
    fun removeListener(key: String) {
        listeners.remove(key)
    }

    @Synchronized
    private fun listenersOf(key: String): List<AdEventListener> = listeners[key]?.toList() ?: emptyList()

    @JvmStatic
    fun sendClickEvent(key: String) = listenersOf(key).forEach { it.onAdClick(key) }

    @JvmStatic
    fun sendShowEvent(key: String) = listenersOf(key).forEach { it.onAdShow(key) }

    @JvmStatic
    fun sendCloseEvent(key: String) = listenersOf(key).forEach { it.onAdClose(key) }
}
