package com.library.ad.core

/** How a single request reports back to the RequestManager that started it. */
interface InnerRequestListener {
    fun onFailure(request: BaseAdRequest<*>)

    fun onSuccess(adRequest: BaseAdRequest<*>, adResource: AdResource<*>, isTimeout: Boolean)
}
