/*
 * Draws a split marker over the timeline, made of a vertical line, a round thumb and a time label,
 * and seeks the player to the time under it. Touches reach moveTo through TimelineTouchListener
 * and SplitGestureListener, and shiftByTime moves by a time. Both end in setCoordinateValue, which
 * computes timeValue, seeks, moves thumbRect and updates the activity's SplitAdjustView. Nothing
 * draws or moves until setChecked(true), which centres the marker after layout the first time.
 */
package com.selletra.video.cutter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.View
import androidx.core.view.doOnLayout
import app.cutter.events.TimelineTouchListener
import app.math.fractionOf
import app.picker.ClipInfo
import app.res.getColor
import app.permissions.dpToPx
import app.permissions.findActivity
import app.permissions.isRtl
import app.permissions.screenWidth
import app.permissions.spToPx
import com.selletra.video.cutter.CutterView.Companion.handleSize
import com.selletra.video.editor.R
import com.bumptech.glide.c_2
import com.mimevan.video.timeline.widget.SimpleMediaPlayer

class SplitView(context: Context, set: AttributeSet? = null) : View(context, set) {
    /**
     * Gates drawing and moving, and only setChecked changes it.
     */
    private var enabled = false

    var player: SimpleMediaPlayer? = null

    /**
     * Marker x in left-to-right coordinates. -1 means it was never placed, so setChecked centres
     * it once.
     */
    private var coordinate = -1f

    var timeValue = 0L
        private set

    var media: ClipInfo? = null

    companion object {
        /** Read by the shared touch listener. */
        @JvmField
        val DEFAULT_INDEX = 0
    }

    init {
        val listener = SplitGestureListener(this)
        val dec = GestureDetector(getContext(), listener)
        setOnTouchListener(
            TimelineTouchListener(
                this,
                listener,
                dec,
                1
            )
        )
    }

    /**
     * A single thumb-sized rect at the origin, built once. From API 29 onDraw uses it as the
     * gesture exclusion area.
     */
    private val exclusionRectsLazy = lazy {
        listOf(
            thumbRect
        ).map {
            Rect(
                0,
                0,
                it.width().toInt(),
                it.height().toInt()
            )
        }
    }
    private val gestureExclusionRects: List<Rect> by exclusionRectsLazy

    @JvmField
    val thumbRect: RectF = RectF(0f, 0f, handleSize, handleSize)

    private val tmpRect = RectF()

    /** Moves the marker to the touch x, mirrored in RTL (the marker keeps left-to-right x). */
    fun moveTo(x: Float) = setCoordinateValue(if (isRtl) width - x else x)

    /** True once the split marker is shown (split mode). */
    fun isSplitEnabled(): Boolean = enabled

    fun setTouchedScreen(touched: Boolean) {
    }

    /**
     * Ignores x outside handleSize..screenWidth - handleSize. The time is the fraction across the
     * track times the duration. For example, with a screen of 1080, handles of 60 and x at 540,
     * that is 480/960, or half. The thumb is centred on x and mirrored in RTL.
     */
    private fun setCoordinateValue(x: Float) {
        if (!enabled) {
            return
        }
        val handleSize = handleSize
        if (x < handleSize || x > screenWidth - handleSize) {
            return
        }
        coordinate = x
        val totalDuration = totalDuration
        timeValue =
            ((x - handleSize) / ((screenWidth - handleSize * 2).toFloat()) * totalDuration).toLong()
        // Seeks using the same fraction, time divided by duration.
        player?.seekToFraction(timeValue * 1F / totalDuration)
        thumbRect.apply {
            val leftOffset = x - width() / 2F // 中间
            offsetTo(
                if (isRtl) this@SplitView.width - leftOffset - handleSize // rtl左边向右偏移句柄大小的像素
                else leftOffset,
                top
            )
        }
        // Looks up the adjust widget in the hosting activity on each move, and skips the update if
        // either is missing.
        this.findActivity()?.findViewById<SplitAdjustView>(R.id.split_adjust)?.setTime(timeValue)
        invalidate()
    }

    /**
     * Moves from the current coordinate by the fractionOf result. The move is dropped if disabled
     * or outside the track.
     */
    fun shiftByTime(us: Long) {
        val handleSize = handleSize
        val x =
            fractionOf(us, totalDuration)
        setCoordinateValue(coordinate + x)
    }

    override fun onDraw(canvas: Canvas) {
        if (!enabled) return

        if (Build.VERSION.SDK_INT > 28) {
            systemGestureExclusionRects = gestureExclusionRects
        }

        val paint = paint

        with(paint) {
            style = Paint.Style.STROKE
            color = accentColor
            strokeWidth = 3f.dpToPx()
        }
        val rect = thumbRect
        canvas.drawLine(
            rect.centerX(),
            handleSize,
            rect.centerX(),
            height - handleSize,
            paint
        )

        with(paint) {
            style = Paint.Style.FILL
            color = accentColor
        }
        canvas.drawCircle(
            rect.centerX(), rect.centerY(),
            rect.width() / 2, paint
        )

        with(paint) {
            style = Paint.Style.FILL
            color = Color.WHITE
        }

        val str =
            c_2.c0(timeValue)
        val textWidth = paint.measureText(str)
        // The label starts from coordinate, mirrored in RTL, with its baseline at textSize from
        // the top.
        var x = coordinate
        if (isRtl) {
            x = width - x - handleSize
        }
        canvas.drawText(
            str,
            if (isRtl) textWidth / 4 + x else x - textWidth / 2,
            paint.textSize,
            paint
        )
    }

    /**
     * The first enable waits for layout, moves the thumb into the bottom handle-sized band and
     * centres the marker. Disabling only hides it and keeps the coordinate.
     */
    fun setChecked(checked: Boolean) {
        enabled = checked
        if (checked && coordinate < 0) {
            doOnLayout {
                thumbRect.apply {
                    offsetTo(left, height - handleSize)
                }
                setCoordinateValue(width / 2f)
            }
        }
    }

    private val accentColor = getColor(R.color.colorAccent)

    /**
     * Falls back to 1 without media, and is read once, so media must be set before the first move.
     */
    private val totalDurationLazy = lazy {
        media?.duration ?: 1L
    }
    private val totalDuration: Long by totalDurationLazy

    private val paint = Paint().apply {
        textSize = 12f.spToPx()
        isAntiAlias = true
        isDither = true
    }
}
