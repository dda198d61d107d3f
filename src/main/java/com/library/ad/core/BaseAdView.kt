package com.library.ad.core

import android.view.ViewGroup
import android.widget.FrameLayout
import app.permissions.ViewUtils

/**
 * Shows one loaded ad inside a container. Subclasses inflate and fill their layout in onBind; the
 * container is cleared first, and wrapped in a frame drawn from FrameConfig when viewWrapped.
 */
abstract class BaseAdView<T> {
    /** The request key of the bound ad. */
    var key: String = ""
        private set

    /** Whether the ad is placed inside a frame view rather than straight into the container. */
    open val viewWrapped: Boolean
        get() = true

    protected abstract fun onBind(viewGroup: ViewGroup?, ad: T): Boolean

    fun bind(key: String, container: ViewGroup, ad: T, frameConfig: FrameConfig): Boolean {
        this.key = key
        container.removeAllViews()
        val parent: ViewGroup = if (viewWrapped) {
            FrameLayout(container.context).also { frame ->
                val pad = ViewUtils.dpToPxRounded(frameConfig.frameSizeDp.first)
                val padV = ViewUtils.dpToPxRounded(frameConfig.frameSizeDp.second)
                frame.setPadding(pad, padV, pad, padV)
                if (frameConfig.frameColor != 0) frame.setBackgroundColor(frameConfig.frameColor)
                container.addView(frame)
            }
        } else {
            container
        }
        val bound = onBind(parent, ad)
        if (!bound) container.removeAllViews()
        return bound
    }

    /**
     * The frame around a shown ad: its size in dp (horizontal to vertical), colour and corner
     * radius in dp.
     */
    data class FrameConfig @JvmOverloads constructor(
        val frameSizeDp: Pair<Int, Int> = 0 to 0,
        val frameColor: Int = 0,
        val frameRadiusDp: Int = 0,
    )
}
