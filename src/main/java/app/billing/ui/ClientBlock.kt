package app.billing.ui

import kotlin.coroutines.Continuation

/**
 * The product lookup run once the billing client is connected (BillingManager.awaitConnectionThen,
 * CoroutineBlock kind 8): queries the in-app and subscription products and hands the set to
 * [callback] (LambdaDispatcher kind 8 shows the free-trial button when a product has an intro
 * offer).
 */
class ClientBlock(
    val callback: (Any?) -> Any?,
    val completion: Continuation<*>?
) : suspend () -> Any {

    override suspend fun invoke(): Any {
        val products = BillingManager.queryAllProducts()
        callback(products)
        return Unit
    }
}
