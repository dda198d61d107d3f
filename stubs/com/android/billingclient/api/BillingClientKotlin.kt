// Stand-in for com.android.billingclient:billing-ktx (not served by Maven Central): the suspend
// form of BillingClient.queryProductDetailsAsync and its result holder, with the same names.
@file:JvmName("BillingClientKotlinKt")

package com.android.billingclient.api

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

data class ProductDetailsResult(
    val billingResult: BillingResult,
    val productDetailsList: List<ProductDetails>?,
)

suspend fun BillingClient.queryProductDetails(params: QueryProductDetailsParams): ProductDetailsResult =
    suspendCoroutine { cont ->
        queryProductDetailsAsync(params) { billingResult, list ->
            cont.resume(ProductDetailsResult(billingResult, list))
        }
    }
