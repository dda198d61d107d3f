package com.library.ad.core

import android.view.ViewGroup

/**
 * A loaded ad: its request key, the network's ad object, the view class that can show it, and
 * the time (System.currentTimeMillis) after which it is stale.
 */
class AdResource<T>(
    val key: String,
    val data: T,
    val viewClass: Class<out BaseAdView<*>>?,
    val source: String?,
    val expireTime: Long,
    val type: Int,
) {
    fun isValid(): Boolean = System.currentTimeMillis() < expireTime

    /**
     * Binds the ad into the container through a new instance of its view class. False when there
     * is no container, no view class, or the view did not bind.
     */
    @Suppress("UNCHECKED_CAST")
    fun into(container: ViewGroup?, frameConfig: BaseAdView.FrameConfig?): Boolean {
        if (container == null) return false
        val cls = viewClass ?: return false
        val view = try {
            cls.getDeclaredConstructor().newInstance() as BaseAdView<T>
        } catch (e: Exception) {
            return false
        }
        return view.bind(key, container, data, frameConfig ?: BaseAdView.FrameConfig())
    }
}
