package com.library.ad

import app.permissions.ViewUtils
import com.library.ad.core.BaseAdView
import core.AppContext
import yc.PlatformLoadType

/** An adaptive AdMob banner size for the given width in dp (the screen width when not positive). */
fun getAmAdaptiveAdSize(adWidthDp: Int): PlatformLoadType {
    val density = AppContext.get().resources.displayMetrics.density
    val width = if (adWidthDp > 0) adWidthDp else (ViewUtils.getScreenWidth() / density).toInt()
    // AdMob's anchored adaptive banners are about 15% of the width, between 50 and 90 dp high.
    val height = (width * 0.15f).toInt().coerceIn(50, 90)
    return PlatformLoadType(width, height)
}

/** The adaptive banner size that fits the screen width less the frame on both sides. */
fun getAmAdaptiveAdSize(frameConfig: BaseAdView.FrameConfig): PlatformLoadType {
    val density = AppContext.get().resources.displayMetrics.density
    val screenDp = (ViewUtils.getScreenWidth() / density).toInt()
    return getAmAdaptiveAdSize(screenDp - frameConfig.frameSizeDp.first * 2)
}

@get:JvmName("amAdaptiveAdSizeOf")
val BaseAdView.FrameConfig.amAdaptiveAdSize: PlatformLoadType
    get() = getAmAdaptiveAdSize(this)
