/*
 * Lays out a row of video frame thumbnails across the screen width. It clips them to a rounded
 * rectangle inset by hPadding on each side. loadThumbnails adds one ImageView per slot and has
 * Glide decode the frame at that slot's start time. The clip path is built on the first padded
 * draw, so later hPadding changes don't reshape it.
 */
package com.selletra.video.cutter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import app.picker.ClipInfo
import app.permissions.dpToPx
import app.permissions.dpToPxRounded
import app.permissions.screenWidth
import com.selletra.video.cutter.CutterView.Companion.handleSize
import com.selletra.video.editor.R
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.resource.bitmap.VideoDecoder
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy

class ThumbnailsView @JvmOverloads constructor(
    context: Context, set: AttributeSet? = null,
) : LinearLayout(context, set) {
    private val thumbSize = 60.dpToPxRounded()
    /**
     * Counts how many thumbSize slots fit across the screen. Integer division drops the remainder,
     * so 1080 / 180 = 6.
     */
    private val thumbCount = screenWidth / thumbSize

    @JvmField var hPadding = handleSize

    /**
     * Uses width and height when first read, so the path must be built after layout.
     */
    private val clipPathLazy = lazy {
        val radius = 6F.dpToPx()
        Path().apply {
            addRoundRect(
                RectF(
                    hPadding,
                    0F,
                    width - hPadding,
                    height.toFloat(),
                ), radius, radius, Path.Direction.CW
            )
        }
    }
    private val clipPath by clipPathLazy

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        setBackgroundResource(R.drawable.bg_thumbnails)
    }

    /**
     * Each call adds thumbCount more views. For example, a duration of 12,000,000 with 6 slots
     * targets i * 2,000,000, times 1000, for slot i. The memory cache is skipped and source data
     * goes to the disk cache.
     */
    fun loadThumbnails(info: ClipInfo) {
        val screenWidth = screenWidth
        val size = screenWidth / thumbCount
        val lp = LayoutParams(size, thumbSize)
        val duration = info.duration / thumbCount
        for (i in 0 until thumbCount) {
            val img = ImageView(context)
            img.scaleType = ImageView.ScaleType.CENTER_CROP
            addView(img, lp)
            val uri = info.uri
            val options = RequestOptions()
                .set(VideoDecoder.TARGET_FRAME, i * duration * 1000)
                .set(VideoDecoder.FRAME_OPTION, 2)
                .priority(Priority.NORMAL)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
            Glide.with(img).load(uri).apply(options).into(img)
        }
    }

    var hPaddingPx: Float
        get() = hPadding
        set(value) {
            hPadding = value
        }

    /**
     * Clips before super.draw, so the background and children are clipped too.
     */
    override fun draw(canvas: Canvas) {
        if (hPadding > 0) {
            // 剪切矩形 +padding
            canvas.clipPath(clipPath)
        }
        super.draw(canvas)
    }

    companion object {
        /** Read (as a class-initialization touch) by CutCallbackAdapter kind 10. */
        @JvmField
        val DEFAULT_ORIENTATION = 0
    }
}
