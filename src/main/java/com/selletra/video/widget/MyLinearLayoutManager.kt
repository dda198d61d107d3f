package com.selletra.video.widget

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Horizontal LinearLayoutManager of the option lists (aspect ratios, filters); speedFactor is the
 * smooth scrollers' time per inch, in milliseconds, so a larger speed value scrolls more slowly.
 */
class MyLinearLayoutManager(context: Context, speed: Int) :
    LinearLayoutManager(context, HORIZONTAL, false) {
    @JvmField
    val speedFactor: Float = MILLISECONDS_PER_INCH * speed

    companion object {
        const val MILLISECONDS_PER_INCH = 25f
    }
}
