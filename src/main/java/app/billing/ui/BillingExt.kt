@file:JvmName("BillingExt")

package app.billing.ui

import app.bridge.MediaItem

fun MediaItem.hasIntroOffer(): Boolean = BillingUtils.hasIntroOffer(this)

fun MediaItem.getFreeTrialText(): String? = BillingUtils.getFreeTrialText(this)
