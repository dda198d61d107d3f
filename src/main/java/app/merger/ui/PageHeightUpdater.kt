/*
 * Runs on a TextOverlayEditor. The height pass measures each page at the container's exact width
 * with unlimited height, then applies the capped tallest result.
 */
package app.merger.ui

import android.view.View
import kotlin.math.min

/**
 * kind 0：把页面容器的高度设为最高页面的测量高度（不超过上限）；其他：把 active 置为 false
 */
class PageHeightUpdater(private val owner: TextOverlayEditor, private val kind: Int) :
    Runnable {
    override fun run() {
        when(kind) {
            0 -> {
                val containerWidth = owner.pageContainer.width
                // The width is zero before the first layout, and measuring then would give wrong
                // heights, so the pass is skipped.
                if (containerWidth <= 0) return

                val widthSpec = View.MeasureSpec.makeMeasureSpec(containerWidth, View.MeasureSpec.EXACTLY)
                val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                var maxHeight: Int? = null

                owner.pages.forEach { view ->
                    view.measure(widthSpec, heightSpec)
                    val height = view.measuredHeight
                    // Keeps a running maximum: pages of 300 and 500 give 500, and with a cap of
                    // 400 the container becomes 400.
                    maxHeight = maxHeight?.takeIf { it >= height } ?: height
                }

                // With no pages, maxHeight stays null and the layout is left unchanged.
                maxHeight?.let { pageHeight ->
                    val parentHeight = (owner.lazyTextColors.value as Number).toInt()
                    val container = owner.pageContainer
                    container.layoutParams = container.layoutParams.apply {
                        height = min(pageHeight, parentHeight)
                    }
                    owner.pageContainer.requestLayout()
                }
            }

            else -> {
                owner.active = false
            }
        }

    }
}
