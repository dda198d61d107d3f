package app.billing.ui

import android.content.pm.PackageInfo
import base.application
import base.isDebug
import com.android.billingclient.api.Purchase
import com.selletra.video.editor.R
import com.google.android.gms.internal.ads.z1_2
import com.google.android.gms.internal.play_billing.a3_2
import com.google.android.gms.internal.play_billing.c3_2
import com.google.android.gms.internal.play_billing.e3_2
import com.google.android.gms.internal.play_billing.g3
import com.google.android.gms.internal.play_billing.m3_2
import app.permissions.PreferenceDelegate
import common.logDebug
import ed.m1_2
import app.ads.mediation.d0_2
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashSet
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import app.bridge.u_2
import resource.formatString
import resource.getStringArray
import security.SignatureVerifier

/**
 * Holds the configured products and current valid purchases, and receives purchase updates through
 * g. Product lists are built once in init from string arrays, so a product added to the resource
 * needs a restart to be queried.
 */
internal object BillingManager : n8.m_2 {

    /**
     * The key is read once when the object is first used. Every signature check in g uses it.
     */
    private val publicKey = R.string.billing_public_key.formatString()

    private val inAppProducts: ArrayList<n8.n_2>
    private val subsProducts: ArrayList<n8.n_2>

    init {

        // An empty array is only logged here. queryProductDetails throws for an empty list.
        val skuInApp = R.array.billing_sku_in_app.getStringArray()
        if (skuInApp.isEmpty()) {
            logDebug("Billing", "注意：没有可供购买的sku数据，请检查是否已在app工程中添加billing_sku_in_app数组数据")
        } else {
            logDebug("Billing", "已配置可购买的in_app 内容:" + skuInApp.contentToString())
        }
        inAppProducts = ArrayList(skuInApp.size)
        skuInApp.forEach { sku: String ->
            inAppProducts.add(me.w_2().apply {
                a = sku
                b = "inapp"
            }.a())
        }

        val skuSubs = R.array.billing_sku_subs.getStringArray()
        if (skuSubs.isEmpty()) {
            logDebug("Billing", "注意：没有可供购买的sku数据，请检查是否已在app工程中添加billing_sku_subs数组数据")
        } else {
            logDebug("Billing", "已配置可购买的subs 内容:" + skuSubs.contentToString())
        }
        subsProducts = ArrayList(skuSubs.size)
        skuSubs.forEach { sku: String ->
            subsProducts.add(me.w_2().apply {
                a = sku
                b = "subs"
            }.a())
        }
    }

    /**
     * Persisted flag, rewritten on each successful update in g. isVip falls back to it while
     * validPurchases is still empty.
     */
    private var existValidPurchase: Boolean by PreferenceDelegate(false)

    val pendingViewUpdates = ArrayList<PendingViewUpdate>()
    /**
     * Synchronized because g clears and refills it while isVip and listeners may read it from
     * other threads.
     */
    private val validPurchases = Collections.synchronizedList(ArrayList<Purchase>())

    private val billingClient: n8.b_2 = e4.f_2(application).apply {
        a = z1_2(true, 7)
        b = this@BillingManager
    }.a()

    /**
     * Insertion-ordered and de-duplicated by c in queryProductDetails, so repeated queries never
     * add the same product twice.
     */
    private val queriedProducts: MutableSet<n8.i> = Collections.synchronizedSet(LinkedHashSet<n8.i>())

    var checkingVip = false

    // 外界请求更改订阅结果监听
    var purchasesListener: n8.m_2? = null

    /**
     * Throws IllegalArgumentException when the type's list is empty or mixes types. A non-zero
     * response code is only logged and leaves queriedProducts unchanged.
     */
    private suspend fun queryProductDetails(type: String) {

        logDebug("Billing", "开始查询${type}类型的productDetails")
        val paramsBuilder = me.d_2(4, false)
        val products = if (type == "inapp") inAppProducts else subsProducts
        if (products.isEmpty()) throw IllegalArgumentException("Product list cannot be empty.")

        // Items of type "play_pass_subs" are ignored by this check. For example, "subs" plus
        // "play_pass_subs" passes, but "subs" plus "inapp" throws.
        val allProductsHaveSameType = products.filter { p -> p.b != "play_pass_subs" }
            .distinctBy { p -> p.b }.size <= 1
        if (!allProductsHaveSameType) {
            throw IllegalArgumentException("All products should be of the same product type.")
        }

        paramsBuilder.b = com.google.android.gms.internal.play_billing.r_2.o(products)
            ?: throw IllegalArgumentException("Product list must be set to a non empty list.")

        val params = n3.k_2(paramsBuilder)
        // The client call runs on the IO dispatcher so the caller's thread is not blocked.
        val productDetailsResult = withContext(Dispatchers.IO) {
            billingClient.queryProductDetails(params)
        }
        val result = productDetailsResult.a
        val productDetailsList = productDetailsResult.b
        if (result.a == 0) {
            val items = productDetailsList
            items?.forEach { productDetails ->
                if (queriedProducts.any { it.c == productDetails.c }) {
                    logDebug("Billing", "查询${type}类型的productDetails，该商品(${productDetails.c})已经存在")
                    return@forEach
                }
                queriedProducts.add(productDetails)
            }
        } else {
            logDebug("Billing", "查询${type}类型的productDetails失败，responseCode:${result.a}")
        }
    }


    /** @return 是否查询成功 */
    suspend fun queryPurchases(): Boolean {
        // The two types are queried one after the other. A failed type returns null and simply
        // contributes no purchases.
        val q = queryPurchasesByType(billingClient, "inapp")
        val s = queryPurchasesByType(billingClient, "subs")
        val purchases = ArrayList<Purchase>()
        if (q != null) purchases.addAll(q)
        if (s != null) purchases.addAll(s)
        // The external listener is cleared before g runs, so it is not notified of this refresh.
        purchasesListener = null
        logDebug("Billing", "查询订单，总有效订单数：" + purchases.size)
        // A synthetic result with code 0 is built so g always takes its success path, even if one
        // or both queries failed. That is why this method always returns true.
        val billingResult = n8.e_2.a().apply { a = 0 }.a()
        g(billingResult, purchases)
        return true
    }

    suspend fun queryPurchasesByType(client: n8.a_2, it: String): List<Purchase>? {
        // Only "subs" goes through the feature check. When the check gives a non-zero code, the
        // method returns null before any purchase query.
        if (it == "subs") {
            val impl = client as n8.b_2
            val featureResult: n8.e_2
            if (!impl.p()) {
                featureResult = n8.w_2.j
                if (featureResult.a != 0) {
                    impl.A(2, 5, featureResult)
                } else {
                    try {
                        impl.k(u_2.c(5, g3.BROADCAST_ACTION_UNSPECIFIED))
                    } catch (e: Throwable) {
                        com.google.android.gms.internal.play_billing.u_2.i("BillingClient", "Unable to log.", e)
                    }
                }
            } else {
                featureResult = if (impl.k) n8.w_2.i else n8.w_2.l
                if (featureResult.a != 0) {
                    val payload: a3_2? = try {
                        val payloadBuilder = a3_2.v()
                        val resultBuilder = e3_2.s()
                        resultBuilder.b()
                        e3_2.r(resultBuilder.b as e3_2, featureResult.a)
                        resultBuilder.b()
                        e3_2.o(resultBuilder.b as e3_2, featureResult.c)
                        resultBuilder.c(9)
                        payloadBuilder.c(resultBuilder)
                        payloadBuilder.e(5)
                        val infoBuilder = m3_2.o()
                        infoBuilder.b()
                        m3_2.n(infoBuilder.b as m3_2, 2)
                        val info = infoBuilder.a() as m3_2
                        payloadBuilder.b()
                        a3_2.r(payloadBuilder.b as a3_2, info)
                        payloadBuilder.a() as a3_2
                    } catch (e: Exception) {
                        com.google.android.gms.internal.play_billing.u_2.i(
                            "BillingLogger",
                            "Unable to create logging payload",
                            e
                        )
                        null
                    }
                    impl.j(payload)
                } else {
                    val payload: c3_2? = try {
                        val payloadBuilder = c3_2.t()
                        payloadBuilder.b()
                        c3_2.s(payloadBuilder.b as c3_2, 5)
                        val infoBuilder = m3_2.o()
                        infoBuilder.b()
                        m3_2.n(infoBuilder.b as m3_2, 2)
                        val info = infoBuilder.a() as m3_2
                        payloadBuilder.b()
                        c3_2.p(payloadBuilder.b as c3_2, info)
                        payloadBuilder.a() as c3_2
                    } catch (e: Exception) {
                        com.google.android.gms.internal.play_billing.u_2.i(
                            "BillingLogger",
                            "Unable to create logging payload",
                            e
                        )
                        null
                    }
                    impl.k(payload)
                }
            }
            // A non-zero feature code means subscriptions are not supported, so no purchase list
            // is returned.
            if (featureResult.a != 0) return null
        }

        val params = d0_2().apply { a = it }.c()
        // Bridges the callback-based query into a suspend call. The callback object completes the
        // deferred.
        val deffer = CompletableDeferred<n8.l_2>()
        client.b(params, i8.l_2(28, false).apply { b = deffer })
        val s = deffer.await()

        logDebug("Billing", "查询" + it + "订单结束，状态：" + s.a + " 条数：" + s.b.size)
        // A non-zero response code yields null, not an empty list, so callers can tell failure
        // from "no purchases".
        return if (s.a.a == 0) s.b else null
    }


    val isVip: Boolean
        get() {
            // The checks below run only when there are no valid purchases in memory, and are
            // skipped in debug while checkingVip is set. Otherwise the user counts as VIP.
            if ((!isDebug || !checkingVip) && validPurchases.isEmpty()) {
                val packageInfo: PackageInfo? = try {
                    application.packageManager.getPackageInfo("com.android.vending", 16384)
                } catch (e: Exception) {
                    null
                }
                if (packageInfo == null || billingClient.r()) return false
                if (!existValidPurchase) return false
            }
            return true
        }


    suspend fun awaitConnectionThen(block: suspend () -> Any): Any? {
        val client = billingClient
        // When the client reports r() true, block runs at once without reconnecting.
        if (client.r()) return block()
        val result: Boolean = suspendCancellableCoroutine { con ->
            client.c(n8.q_2(con))
        }
        // A failed connection returns false instead of running block, so callers must handle a
        // Boolean in place of block's result.
        if (!result) return false
        return block()
    }


    override fun g(billingResult: n8.e_2, list: List<Purchase>?) {
        if (billingResult.a == 0) {
            // The list is rebuilt from scratch on each successful update, so purchases missing
            // from list are dropped.
            validPurchases.clear()
            if (list != null) {
                for (purchase in list) {
                    logDebug("Billing", "订单记录：$purchase")
                    // Purchases whose state is 4 are skipped and never counted as valid. A missing
                    // state defaults to 1.
                    if (purchase.c.optInt("purchaseState", 1) == 4) {
                        continue
                    }
                    // 1.在应用内验证购买信息，仅在 isDebug 下报错
                    var isValid = false
                    try {
                        isValid = SignatureVerifier.verify(publicKey, purchase.a, purchase.b)
                        logDebug("Billing", "isValid() 是否有效：$isValid")
                    } catch (e: Exception) {
                        // Outside debug a verification error is swallowed and the purchase is
                        // treated as invalid.
                        if (isDebug) throw e
                    }
                    if (isValid) {
                        // 2.判断是否已确认,如果没有则确认
                        if (!purchase.c.optBoolean("acknowledged", true)) {
                            val token = purchase.a() ?: throw IllegalArgumentException("Purchase token must be set")
                            val acknowledgePurchaseParams = m1_2().apply { b = token }
                            if (billingClient.r()) {
                                billingClient.d(acknowledgePurchaseParams) { }
                            }
                        } else {
                            logDebug("Billing", "订单：${purchase.a()}已确认，无需再次确认")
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
                // Each callback is posted to its view, so it runs on the UI thread even when g is
                // called from a background thread.
                it.view.post { it.callback(success, it.view, it.host) }
            }
            existValidPurchase = success
        } else {
            logDebug("Billing", "onPurchasesUpdated() 订单更新失败，信息: $billingResult")
        }
        // The listener receives the list even on failure, and then it still holds the previous
        // valid purchases.
        purchasesListener?.g(billingResult, validPurchases)
    }
}
