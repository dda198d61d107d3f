package com.library.ad.core

import android.app.Activity
import android.os.Handler
import android.os.Looper
import app.permissions.ViewUtils

/**
 * One ad network request for one unit id (the key). Subclasses load in performLoad and report
 * through requestSuccess or requestFailure; the RequestManager that started it hears the result
 * through mInnerRequestListener. A request still running when another with the same key starts
 * hands its result to that one (replacedBy).
 */
abstract class BaseAdRequest<T>(
    val key: String,
    private val viewClass: Class<out BaseAdView<T>>,
) {
    @JvmField
    var mPriority: Int = 0

    @JvmField
    var mInnerRequestListener: InnerRequestListener? = null

    /** Milliseconds a loaded ad stays usable. */
    @JvmField
    var mCacheTime: Long = DEFAULT_CACHE_TIME

    private var replacement: BaseAdRequest<*>? = null
    private var finished = false

    fun priority(priority: Int): BaseAdRequest<T> {
        mPriority = priority
        return this
    }

    /** Loads the ad; the activity is the container's, when there is one. */
    protected abstract fun performLoad(activity: Activity)

    /** False when the request can be served without a network, as the family ads are. */
    open fun needNetwork(): Boolean = true

    fun start(activity: Activity?) {
        ObjectTracker.addRequest(key, this)
        if (activity == null) {
            // Network ads need an activity to load into; without one the request fails at once.
            requestFailure("no_activity", "No activity")
            return
        }
        try {
            performLoad(activity)
        } catch (e: Exception) {
            requestFailure("exception", e.toString())
        }
    }

    /** The running request of the same key gives its result to the newer request from now on. */
    fun replacedBy(request: BaseAdRequest<*>) {
        replacement = request
    }

    private fun listenerTarget(): BaseAdRequest<*> = replacement ?: this

    protected fun requestFailure(code: String, message: String) {
        ViewUtils.logDebug("MyAdLoader", "请求失败", "请求ID:$key", "code:$code", "message:$message")
        finish {
            val target = listenerTarget()
            target.mInnerRequestListener?.onFailure(target)
        }
    }

    protected fun requestSuccess(code: String, ad: T) {
        ViewUtils.logDebug("MyAdLoader", "请求成功", "请求ID:$key", "code:$code")
        val resource = AdResource(key, ad, viewClass, code, System.currentTimeMillis() + mCacheTime, 0)
        finish {
            val target = listenerTarget()
            val listener = target.mInnerRequestListener
            if (listener != null) listener.onSuccess(target, resource, false) else AdCache.cache(resource)
        }
    }

    private fun finish(report: () -> Unit) {
        if (finished) return
        finished = true
        ObjectTracker.removeRequest(key)
        // Results always reach the manager on the main thread, as the network SDKs call back there.
        if (Looper.myLooper() == Looper.getMainLooper()) report() else Handler(Looper.getMainLooper()).post(report)
    }

    companion object {
        const val DEFAULT_CACHE_TIME = 50 * 60 * 1000L
    }
}
