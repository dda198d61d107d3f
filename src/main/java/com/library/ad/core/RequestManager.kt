/*
 * Runs a waterfall of ad requests for one slot. It first looks up each key in AdCache, and only on
 * a miss does it start the BaseAdRequest objects in priority groups, highest first, with the
 * requests of a group running in parallel. Every request reports through one shared
 * InnerRequestListener into checkResult, which moves to the next group once all of the current
 * group failed, or ends the run on the first success. requestFinished is the single end point: it
 * sets mFinished, unregisters from ObjectTracker, tells the global listener and either binds the
 * resource into the weakly held container or caches it.
 */
package com.library.ad.core

import android.text.TextUtils
import android.view.ViewGroup
import app.permissions.ViewUtils
import java.lang.ref.WeakReference
import java.util.SortedMap
import text.HashUtils

class RequestManager {
    /**
     * Order of these keys is the order in which cacheRequest tries AdCache, and the first hit
     * wins.
     */
    private val mRequestKeys: Array<String>
    /**
     * Keys joined with "_", so keys a and b give "a_b"; this is the id under which ObjectTracker
     * holds this manager.
     */
    private val mKey: String
    /**
     * Null only when built from keys alone, which makes start use the cache only; map keys are
     * priorities in ascending order, so lastKey is the highest.
     */
    private var mRequestMap: SortedMap<Int, List<BaseAdRequest<*>>>? = null

    constructor(requests: Array<BaseAdRequest<*>>) {
        mRequestKeys = requests.map { it.key }.toTypedArray()
        mKey = TextUtils.join("_", mRequestKeys)
        // Example: requests with priorities 1, 3, 1 give {1=[first, third], 3=[second]}, and
        // realRequest runs the group under 3 first.
        mRequestMap = requests.groupBy { it.mPriority }.toSortedMap()
    }

    constructor(requestKeys: Array<String>) {
        mRequestKeys = requestKeys
        mKey = TextUtils.join("_", mRequestKeys)
    }

    /**
     * Set once by requestFinished and never reset; it stops realRequest and sends later results to
     * the cache.
     */
    private var mFinished = false
    /**
     * Held weakly so this manager does not keep the view from being collected; if it is cleared,
     * into receives null.
     */
    private var mAdContainer: WeakReference<ViewGroup>? = null
    private var mRequestGlobalListener: RequestGlobalListener? = null
    private var mAdEventListener: AdEventListener? = null
    private var mFrameConfig: BaseAdView.FrameConfig? = null
    /**
     * True only after preload, which makes requestFinished cache every resource instead of binding
     * it.
     */
    private var mPreload = false

    /**
     * Tries each key in order and finishes with the first cached resource, marked as from cache;
     * doNext runs only when every key misses.
     */
    private fun cacheRequest(doNext: () -> Unit) {
        for (it in mRequestKeys) {
            ViewUtils.logDebug("MyAdLoader", "开始从缓存请求", HashUtils.labeled("请求ID:", it))
            val adResource = AdCache.get(it)
            if (adResource != null) {
                requestFinished(adResource, false, true)
                return
            }
            ViewUtils.logDebug("MyAdLoader", "从缓存请求失败", HashUtils.labeled("请求ID:", it))
        }
        doNext()
    }

    /**
     * Starts the next priority group; an empty map means every group has failed, so the run ends
     * with no resource.
     */
    private fun realRequest() {
        if (mFinished) return
        val requestMap = mRequestMap ?: return
        if (requestMap.isEmpty()) {
            requestFinished()
            return
        }
        // Removing the group means each priority is tried at most once per run.
        val requestList = requestMap.remove(requestMap.lastKey())
            ?.let(::ArrayList)
        // Assigned before the requests start, so a failure reported synchronously from start()
        // is taken off this group; they start from a copy, as a failure removes from the list.
        mCurrentRequestList = requestList
        requestList?.toList()?.forEach(::startAdRequest)
    }

    /**
     * The group now in flight, which checkResult shrinks on each failure.
     */
    private var mCurrentRequestList: MutableList<BaseAdRequest<*>>? = null

    private val mInnerRequestListener: InnerRequestListener = object : InnerRequestListener {
        override fun onFailure(request: BaseAdRequest<*>) {
            // checkResult advances to the next group once the current list becomes empty.
            checkResult(request)
        }

        override fun onSuccess(adRequest: BaseAdRequest<*>, adResource: AdResource<*>, isTimeout: Boolean) {
            checkResult(adRequest, adResource, isTimeout)
        }

    }

    private fun startAdRequest(request: BaseAdRequest<*>) {
        request.mInnerRequestListener = mInnerRequestListener
        // If ObjectTracker already holds a request with this key, it gets this one through
        // replacedBy and this request is not started here.
        val registered = ObjectTracker.getRequest(request.key)
        //相同Id的请求已在进行，由新请求接替
        if (registered != null) {
            ViewUtils.logDebug("MyAdLoader", "存在Id为${registered.key}的请求，替换当前请求")
            registered.replacedBy(request)
            return
        }
        ViewUtils.logDebug("MyAdLoader", "不存在Id为${request.key}的请求，发起新的请求")
        // Without a container, or once it was collected, start receives a null activity.
        val activity = mAdContainer?.get()?.let {
            ViewUtils.findActivity(it)
        }
        request.start(activity)
    }


    /**
     * A null resource is a failure; a non-null one ends the whole run at once, even while others
     * of the group still run, and their later successes meet mFinished and are cached. planished
     * is passed on as the timeout flag.
     */
    private fun checkResult(
        request: BaseAdRequest<*>,
        resource: AdResource<*>? = null,
        planished: Boolean = false
    ) {
        if (resource == null) {
            mCurrentRequestList?.remove(request)
            // Only the last failure of a group advances, so a group of two moves on after its
            // second failure.
            if (mCurrentRequestList?.isEmpty() == true) {
                realRequest()
            }
            return
        }

        requestFinished(resource, planished, false)
    }

    private fun requestFinished(resource: AdResource<*>? = null, timeout: Boolean = false, fromCache: Boolean = false) {
        if (mFinished) {
            ViewUtils.logDebug(
                "MyAdLoader",
                "请求成功且未超时,但本次请求已全局结束,数据放入缓存",
                "请求ID:${resource?.key} 实体:${resource?.data}"
            )
            AdCache.cache(resource)
            return
        }
        val hasResult = (resource != null)
        // hasResult is false when every group failed or the map was cleared.
        mRequestGlobalListener?.onFinish(hasResult)
        ViewUtils.logDebug(
            "MyAdLoader",
            "本次请求全部结束",
            "请求ID:${resource?.key}",
            """是否成功:$hasResult""",
            """是否来自超时请求:$timeout""",
            """是否来自缓存:$fromCache"""
        )
        ObjectTracker.removeManager(mKey)
        mFinished = true
        if (resource == null) {
            mRequestMap?.clear()
            return
        }
        val con = mAdContainer?.get()
        // Preload always caches; for show, a failed bind into the container also caches.
        if (mPreload || !resource.into(con, mFrameConfig)) {
            AdCache.cache(resource)
            ViewUtils.logDebug("MyAdLoader", "广告容器不存在或绑定操作失败,数据放入缓存", "请求ID:${resource.key}")
        } else {
            // The event listener is registered under the resource key only when the ad was bound.
            mAdEventListener?.let { AdEventManager.addListener(resource.key, it) }
            ViewUtils.logDebug("MyAdLoader", "广告数据绑定到界面", "请求ID:${resource.key}")
        }
        mRequestMap?.clear()
    }


    private fun start(
        container: ViewGroup?,
        aggregatedRequestListener: RequestGlobalListener?,
        adEventListener: AdEventListener?
    ) {
        // A null container keeps any earlier reference.
        if (container != null) {
            mAdContainer = WeakReference(container)
        }
        mRequestGlobalListener = aggregatedRequestListener
        mAdEventListener = adEventListener
        mRequestGlobalListener?.onStart()
        if (mRequestMap == null) {
            //只有请求ID时仅从缓存获取
            cacheRequest {
                mRequestGlobalListener?.onFinish(false)
                ViewUtils.logDebug("MyAdLoader", "本次请求全部结束", "只从缓存请求广告失败")
            }
        } else {
            cacheRequest {
                // Registered only after a cache miss, and removed again in requestFinished.
                ObjectTracker.addManager(mKey, this)
                realRequest()
            }
        }

    }

    /**
     * Fetches with no container or event listener, so a result lands in AdCache for a later call.
     */
    fun preload(
        aggregatedRequestListener: RequestGlobalListener? = null
    ) {
        mPreload = true
        start(null, aggregatedRequestListener, null)
    }

    /**
     * container: @Nullable
     * 如果 aggregatedRequestListener 不为空，在请求全部结束时必然调用其 onFinish 方法
     */
    fun show(
        frameConfig: BaseAdView.FrameConfig?,
        container: ViewGroup? = null,
        aggregatedRequestListener: RequestGlobalListener? = null,
        adEventListener: AdEventListener? = null
    ) {
        // Cleared in case preload ran on this instance first.
        mPreload = false
        mFrameConfig = frameConfig
        start(container, aggregatedRequestListener, adEventListener)
    }

}
