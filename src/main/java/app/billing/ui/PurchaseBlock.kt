package app.billing.ui

import android.app.Activity
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.PurchasesUpdatedListener
import kotlin.coroutines.Continuation

/**
 * The purchase step run once the billing client is connected (BillingManager.awaitConnectionThen,
 * CoroutineBlock kind 7): opens Play's purchase screen for [product]; the outcome goes to
 * [listener]. Gives true, the launch having been requested (a connection failure gives false
 * before this block runs).
 */
class PurchaseBlock(
    val activity: Activity,
    val product: ProductDetails,
    val listener: PurchasesUpdatedListener,
    val completion: Continuation<*>?
) : suspend () -> Any {

    override suspend fun invoke(): Any {
        BillingManager.launchPurchase(activity, product, listener)
        return true
    }
}
