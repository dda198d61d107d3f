/*
 * Runs Play Billing for the app as one shared listener. The init block turns the two SKU string
 * arrays into product lists, queryAllProducts fetches their details into queriedProducts, and both
 * queryPurchases and a purchase started by launchPurchase end in onPurchasesUpdated. That method
 * rebuilds validPurchases from signature-checked purchases, acknowledges unacknowledged ones,
 * posts the outcome to pendingViewUpdates and stores it in existValidPurchase, which isVip reads
 * when no purchase is held in memory. awaitConnectionThen connects the client, if it is not ready,
 * before running a billing block. purchasesListener is the one caller-set hook: launchPurchase
 * sets it and queryPurchases clears it.
 */
package app.billing.ui

import android.content.pm.PackageInfo
import core.application
import core.isDebug
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryProductDetails
import com.selletra.video.editor.R
import app.permissions.PreferenceDelegate
import app.permissions.logDebug
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashSet
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import resource.formatString
import resource.getStringArray
import security.SignatureVerifier

internal object BillingManager : PurchasesUpdatedListener {

    /** The object itself, for the Java callers that read it as a field. */
    @JvmField
    val instance: BillingManager = this

    /**
     * Key passed to SignatureVerifier for each purchase in onPurchasesUpdated; it is read once,
     * when the object is first used.
     */
    private val publicKey = R.string.billing_public_key.formatString()

    /**
     * Built once in init from billing_sku_in_app; queryProductDetails sends the whole list in one
     * request.
     */
    private val inAppProducts: ArrayList<QueryProductDetailsParams.Product>
    private val subsProducts: ArrayList<QueryProductDetailsParams.Product>

    /**
     * Each configured id becomes a Product of the matching type. An empty array only logs a
     * warning here, but queryProductDetails later throws for that type.
     */
    init {

        val skuInApp = R.array.billing_sku_in_app.getStringArray()
        if (skuInApp.isEmpty()) {
            logDebug("Billing", "注意：没有可供购买的sku数据，请检查是否已在app工程中添加billing_sku_in_app数组数据")
        } else {
            logDebug("Billing", "已配置可购买的in_app 内容:" + skuInApp.contentToString())
        }
        inAppProducts = ArrayList(skuInApp.size)
        skuInApp.forEach { sku: String ->
            inAppProducts.add(QueryProductDetailsParams.Product.newBuilder().apply {
                setProductId(sku)
                setProductType("inapp")
            }.build())
        }

        val skuSubs = R.array.billing_sku_subs.getStringArray()
        if (skuSubs.isEmpty()) {
            logDebug("Billing", "注意：没有可供购买的sku数据，请检查是否已在app工程中添加billing_sku_subs数组数据")
        } else {
            logDebug("Billing", "已配置可购买的subs 内容:" + skuSubs.contentToString())
        }
        subsProducts = ArrayList(skuSubs.size)
        skuSubs.forEach { sku: String ->
            subsProducts.add(QueryProductDetailsParams.Product.newBuilder().apply {
                setProductId(sku)
                setProductType("subs")
            }.build())
        }
    }

    /**
     * Outcome of the last successful update, kept through PreferenceDelegate with default false;
     * isVip falls back to it when validPurchases is empty.
     */
    private var existValidPurchase: Boolean by PreferenceDelegate(false)

    /**
     * Views waiting for the VIP result. Each one gets its callback posted on every successful
     * update, and nothing here empties the list.
     */
    val pendingViewUpdates = ArrayList<PendingViewUpdate>()

    /** Toolbar holders that show the VIP state; one is dropped when its view detaches. */
    @JvmField
    val toolbarHolders: MutableSet<ToolbarHolder> = Collections.synchronizedSet(LinkedHashSet<ToolbarHolder>())
    /**
     * Purchases that passed the signature check in the last successful update. The list is cleared
     * and refilled each time, and this same list is handed to purchasesListener.
     */
    @JvmField
    val validPurchases: MutableList<Purchase> = Collections.synchronizedList(ArrayList<Purchase>())

    /**
     * Registering this object as the listener sends both purchase-flow results and queryPurchases
     * results through onPurchasesUpdated.
     */
    private val billingClient: BillingClient = BillingClient.newBuilder(application).apply {
        enablePendingPurchases()
        setListener(this@BillingManager)
    }.build()

    /**
     * Details gathered by queryProductDetails, at most one per productId. Insertion order is kept,
     * so in-app items come before subscriptions.
     */
    private val queriedProducts: MutableSet<ProductDetails> = Collections.synchronizedSet(LinkedHashSet<ProductDetails>())

    /**
     * Only isVip reads this: in a debug build, setting it makes isVip return true without looking
     * at any purchases.
     */
    var checkingVip = false

    // 外界请求更改订阅结果监听
    @JvmField
    var purchasesListener: PurchasesUpdatedListener? = null

    /**
     * Fetches details for the configured list of the given type and merges new ones into
     * queriedProducts. An empty list throws before any request is made. A list whose entries other
     * than play_pass_subs differ in zzb() also throws. A failed response code is only logged and
     * leaves queriedProducts unchanged.
     */
    private suspend fun queryProductDetails(type: String) {

        logDebug("Billing", "开始查询${type}类型的productDetails")
        val paramsBuilder = QueryProductDetailsParams.newBuilder()
        val products = if (type == "inapp") inAppProducts else subsProducts
        if (products.isEmpty()) throw IllegalArgumentException("Product list cannot be empty.")

        val allProductsHaveSameType = products.filter { p -> p.zzb() != "play_pass_subs" }
            .distinctBy { p -> p.zzb() }.size <= 1
        if (!allProductsHaveSameType) {
            throw IllegalArgumentException("All products should be of the same product type.")
        }

        paramsBuilder.setProductList(products)

        val params = paramsBuilder.build()
        // The request runs on the IO dispatcher, and the caller resumes with the combined result.
        val productDetailsResult = withContext(Dispatchers.IO) {
            billingClient.queryProductDetails(params)
        }
        val result = productDetailsResult.billingResult
        val productDetailsList = productDetailsResult.productDetailsList
        if (result.responseCode == 0) {
            val items = productDetailsList
            // A product already present under the same productId keeps its earlier details, so a
            // repeat query does not refresh them.
            items?.forEach { productDetails ->
                if (queriedProducts.any { it.productId == productDetails.productId }) {
                    logDebug("Billing", "查询${type}类型的productDetails，该商品(${productDetails.productId})已经存在")
                    return@forEach
                }
                queriedProducts.add(productDetails)
            }
        } else {
            logDebug("Billing", "查询${type}类型的productDetails失败，responseCode:${result.responseCode}")
        }
    }


    /** Queries the in-app products and the subscriptions; returns every product known so far. */
    suspend fun queryAllProducts(): Set<ProductDetails> {
        // In-app runs first; if the in-app list is empty, its exception also stops the
        // subscription query.
        queryProductDetails("inapp")
        queryProductDetails("subs")
        // Returns a copy, so later queries do not change the set a caller holds.
        return LinkedHashSet(queriedProducts)
    }

    /** @return 是否查询成功 */
    suspend fun queryPurchases(): Boolean {
        // Each type yields null when the query fails or subscriptions are unsupported, and then
        // adds nothing.
        val q = queryPurchasesByType(billingClient, "inapp")
        val s = queryPurchasesByType(billingClient, "subs")
        val purchases = ArrayList<Purchase>()
        if (q != null) purchases.addAll(q)
        if (s != null) purchases.addAll(s)
        // Cleared before the update, so restore results are not reported to a listener left by
        // launchPurchase.
        purchasesListener = null
        logDebug("Billing", "查询订单，总有效订单数：" + purchases.size)
        // A success code is passed even if both queries failed. In that case onPurchasesUpdated
        // empties validPurchases and stores false, and the method returns true either way.
        val billingResult = BillingResult.newBuilder().apply { setResponseCode(0) }.build()
        onPurchasesUpdated(billingResult, purchases)
        return true
    }

    /**
     * Returns the purchases of one product type, or null when the response code is not zero. For
     * subs it returns null at once if the client reports subscriptions unsupported.
     */
    suspend fun queryPurchasesByType(client: BillingClient, it: String): List<Purchase>? {
        if (it == "subs") {
            // The client's own feature check (it also logs the check).
            val featureResult: BillingResult = client.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
            if (featureResult.responseCode != 0) return null
        }

        val params = QueryPurchasesParams.newBuilder().apply { setProductType(it) }.build()
        // Bridges the callback: the coroutine suspends in await until queryPurchasesAsync
        // completes the deferred.
        val deffer = CompletableDeferred<Pair<BillingResult, List<Purchase>>>()
        client.queryPurchasesAsync(params) { result, purchases -> deffer.complete(result to purchases) }
        val s = deffer.await()

        logDebug("Billing", "查询" + it + "订单结束，状态：" + s.first + " 条数：" + s.second.size)
        return if (s.first.responseCode == 0) s.second else null
    }


    val isVip: Boolean
        get() {
            // Debug builds with checkingVip set go straight to true, and any held purchase also
            // returns true. Otherwise the fallback below can only return true when the
            // com.android.vending lookup succeeds and existValidPurchase is set.
            if ((!isDebug || !checkingVip) && validPurchases.isEmpty()) {
                val packageInfo: PackageInfo? = try {
                    // A lookup that throws is mapped to null, which makes isVip false.
                    application.packageManager.getPackageInfo("com.android.vending", 16384)
                } catch (e: Exception) {
                    null
                }
                if (packageInfo == null || billingClient.isReady) return false
                if (!existValidPurchase) return false
            }
            return true
        }


    /** Same as [isVip], in the call form some callers use. */
    @JvmName("isVipNow")
    fun isVip(): Boolean = isVip

    /** Same as [isVip]: a valid purchase (or its remembered flag) removes ads and unlocks features. */
    fun isPremium(): Boolean = isVip

    /** The Play Billing client. */
    val client: BillingClient
        get() = billingClient

    /**
     * Runs block once the client is connected: directly when it is already ready, otherwise after
     * startConnection reports back. Setup with code 0 runs block. A failed setup, or a disconnect
     * before setup finishes, returns false instead of the block's result, so callers must tell
     * false apart from a real result.
     */
    suspend fun awaitConnectionThen(block: suspend () -> Any): Any? {
        val client = billingClient
        if (client.isReady) return block()
        val result: Boolean = suspendCancellableCoroutine { con ->
            client.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    // isActive guards against a second resume, since a disconnect can arrive after
                    // setup has already resumed the coroutine.
                    if (con.isActive) con.resume(billingResult.responseCode == 0)
                }

                override fun onBillingServiceDisconnected() {
                    if (con.isActive) con.resume(false)
                }
            })
        }
        if (!result) return false
        return block()
    }


    /**
     * Opens Play's purchase screen for [product]; the outcome goes to [listener] through
     * [purchasesListener]. A subscription is bought with its intro offer when it has one, else
     * with its base plan.
     */
    fun launchPurchase(activity: android.app.Activity, product: ProductDetails, listener: PurchasesUpdatedListener) {
        purchasesListener = listener
        val params = com.android.billingclient.api.BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(product)
        val offers = product.subscriptionOfferDetails
        if (offers != null) {
            // Prefers an offer with more than one pricing phase. For example, with offers [one
            // phase, two phases] the second is used; otherwise the first offer is used. In-app
            // products have no offer list and get no token.
            val offer = offers.firstOrNull { it.pricingPhases.pricingPhaseList.size > 1 } ?: offers.firstOrNull()
            if (offer != null) params.setOfferToken(offer.offerToken)
        }
        val flowParams = com.android.billingclient.api.BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(params.build()))
            .build()
        val result = billingClient.launchBillingFlow(activity, flowParams)
        // On a launch error, the listener hears at once with a null list; on success, the outcome
        // arrives later through onPurchasesUpdated.
        if (result.responseCode != 0) {
            logDebug("Billing", "launchBillingFlow 失败，responseCode:${result.responseCode}")
            listener.onPurchasesUpdated(result, null)
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, list: List<Purchase>?) {
        // Only a success code rebuilds validPurchases and the stored flag; any other code leaves
        // both as they were and only forwards the result.
        if (billingResult.responseCode == 0) {
            validPurchases.clear()
            if (list != null) {
                for (purchase in list) {
                    logDebug("Billing", "订单记录：$purchase")
                    // Entries whose JSON purchaseState is 4 are skipped; a missing field reads as
                    // 1, so the entry is kept.
                    if (org.json.JSONObject(purchase.originalJson).optInt("purchaseState", 1) == 4) {
                        continue
                    }
                    // 1.在应用内验证购买信息，仅在 isDebug 下报错
                    var isValid = false
                    try {
                        isValid = SignatureVerifier.verify(publicKey, purchase.originalJson, purchase.signature)
                        logDebug("Billing", "isValid() 是否有效：$isValid")
                    } catch (e: Exception) {
                        // In non-debug builds a verifier exception just leaves the purchase
                        // invalid, so it is dropped.
                        if (isDebug) throw e
                    }
                    if (isValid) {
                        // 2.判断是否已确认,如果没有则确认
                        if (!org.json.JSONObject(purchase.originalJson).optBoolean("acknowledged", true)) {
                            val token = purchase.purchaseToken ?: throw IllegalArgumentException("Purchase token must be set")
                            val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().apply { setPurchaseToken(token) }.build()
                            if (billingClient.isReady) {
                                billingClient.acknowledgePurchase(acknowledgePurchaseParams) { }
                            }
                        } else {
                            logDebug("Billing", "订单：${purchase.purchaseToken}已确认，无需再次确认")
                        }
                        validPurchases.add(purchase)
                    }
                }
            }
            val success = validPurchases.isNotEmpty()
            logDebug(
                "Billing",
                "onPurchasesUpdated() - 更新订单成功，有效数量：${validPurchases.size} "
                        + "确实是否VIP：$success"
            )
            pendingViewUpdates.forEach {
                // Each waiting view gets the result through its own message queue, together with
                // the view and host it was registered with.
                it.view.post { it.callback(success, it.view, it.host) }
            }
            existValidPurchase = success
        } else {
            logDebug("Billing", "onPurchasesUpdated() 订单更新失败，信息: $billingResult")
        }
        // Called for every outcome with the shared validPurchases list, not the raw list; after a
        // failure, that list still holds the previous result.
        purchasesListener?.onPurchasesUpdated(billingResult, validPurchases)
    }
}
