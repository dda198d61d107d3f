@file:JvmName("BillingBridge")

package app.bridge

import com.android.billingclient.api.ProductDetails

/** A Play product as the billing screen shows it (Play Billing's ProductDetails). */
typealias MediaItem = ProductDetails

/** One pricing phase of a subscription offer. */
typealias PricingPhase = ProductDetails.PricingPhase

/** The subscription offers (base plan and intro offers); null for in-app products. */
val ProductDetails.productGroups: List<ProductDetails.SubscriptionOfferDetails>?
    get() = subscriptionOfferDetails

/** The pricing phases of an offer. */
val ProductDetails.SubscriptionOfferDetails.phaseList: ProductDetails.PricingPhases
    get() = pricingPhases

val ProductDetails.PricingPhases.phases: List<ProductDetails.PricingPhase>
    get() = pricingPhaseList

/** The one-time purchase offer of an in-app product. */
fun ProductDetails.offerDetails(): ProductDetails.OneTimePurchaseOfferDetails? = oneTimePurchaseOfferDetails
