package com.selletra.video.cutter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.View
import app.callback.CallbackDispatcher
import app.compat.ResourceUtils
import app.cutter.events.CutterHandle
import app.cutter.events.DurationPickerDialog
import app.cutter.events.EndpointDrawable
import app.cutter.events.EndpointRunnable
import app.cutter.events.TouchHandler
import app.permissions.dpToPx
import app.permissions.spToPx
import app.permissions.screenWidth
import app.video.gesture.ViewGestureListener
import com.bumptech.glide.c_2

/**
 * Label under the cutter for one endpoint (start or end handle); the handle sets itself here each
 * time it moves. It shows the endpoint's time between two arrows (drawn by EndpointDrawable):
 * a tap on an arrow nudges the endpoint back or forward, holding an arrow repeats the nudge, a
 * tap on the time opens a picker to type it, and a long press on the time is passed to the
 * endpoint's range (ViewGestureListener mode 1 through TouchHandler mode 0).
 */
class CutterEndpointView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : View(context, attrs) {

    var endPoint: CutterHandle? = null
        set(value) {
            field = value
            val text = if (value == null) null else c_2.c0(value.time)
            // A longer or shorter time (e.g. past an hour) changes the wrapped width.
            if (text?.length != timeText?.length) requestLayout()
            timeText = text
            invalidate()
        }

    /** The endpoint's time as "mm:ss.S", drawn between the arrows; null when there is none. */
    @JvmField
    var timeText: String? = null

    /** The arrow on the left: a tap moves the endpoint back. */
    @JvmField
    val startRect = RectF()

    /** The arrow on the right: a tap moves the endpoint forward. */
    @JvmField
    val endRect = RectF()

    /** The time between the arrows. */
    @JvmField
    val middleRect = RectF()

    /** Which part the finger is on: TOUCH_NONE, TOUCH_START, TOUCH_END or TOUCH_MIDDLE. */
    @JvmField
    var touchState = TOUCH_NONE

    /** Repeats the nudge while an arrow is held; posted 150 ms after the down on an arrow. */
    @JvmField
    val repeatRunnable = EndpointRunnable(this)

    /** The runnable that a down on an arrow posts (the repeat of the nudge). */
    val hideTask: EndpointRunnable
        get() = repeatRunnable

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /** The rounded background under the arrows and the time; the touched part is lit. */
    @JvmField
    val backgroundDrawable: Drawable = object : Drawable() {
        override fun draw(canvas: Canvas) {
            val radius = 4f.dpToPx()
            backgroundPaint.color = NORMAL_COLOR
            canvas.drawRoundRect(RectF(bounds), radius, radius, backgroundPaint)
            val touched = when (touchState) {
                TOUCH_START -> startRect
                TOUCH_END -> endRect
                TOUCH_MIDDLE -> middleRect
                else -> null
            }
            if (touched != null) {
                backgroundPaint.color = PRESSED_COLOR
                canvas.drawRoundRect(touched, radius, radius, backgroundPaint)
            }
        }

        override fun setAlpha(alpha: Int) {
            backgroundPaint.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            backgroundPaint.colorFilter = colorFilter
        }

        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    }

    init {
        backgroundDrawable.callback = this
        background = EndpointDrawable(this)
        setOnTouchListener(TouchHandler(0, this, GestureDetector(context, ViewGestureListener(this, 1))))
    }

    override fun verifyDrawable(who: Drawable): Boolean = who === backgroundDrawable || super.verifyDrawable(who)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // An arrow square on each side of the time, 40 dp high.
        val height = 40f.dpToPx()
        val textWidth = Paint().apply { textSize = 12f.spToPx() }.measureText(timeText ?: "00:00.0")
        val width = height * 2 + textWidth + 16f.dpToPx()
        setMeasuredDimension(
            resolveSize(width.toInt(), widthMeasureSpec),
            resolveSize(height.toInt(), heightMeasureSpec)
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val side = minOf(h, w / 3).toFloat()
        startRect.set(0f, 0f, side, h.toFloat())
        endRect.set(w - side, 0f, w.toFloat(), h.toFloat())
        middleRect.set(side, 0f, w - side, h.toFloat())
    }

    /**
     * After a touch of this label ends: stops the repeating nudge, lets the cutter play its kept
     * segments again, and shows the endpoint's time.
     */
    fun resetEndpoint() {
        removeCallbacks(repeatRunnable)
        repeatRunnable.cancelled = true
        touchState = TOUCH_NONE
        val cutter = findCutterOf(this)
        if (cutter != null && cutter.currentEndpoint != null && cutter.currentEndpoint === endPoint) {
            cutter.currentEndpoint = null
        }
        endPoint?.let { timeText = c_2.c0(it.time) }
        backgroundDrawable.invalidateSelf()
        invalidate()
    }

    companion object {
        const val TOUCH_NONE = 0
        const val TOUCH_START = 1
        const val TOUCH_END = 2
        const val TOUCH_MIDDLE = 3

        /** One nudge moves the endpoint by a tenth of a second, the picker's finest step. */
        const val NUDGE_MS = 100L

        private val NORMAL_COLOR = Color.argb(0x33, 0xFF, 0xFF, 0xFF)
        private val PRESSED_COLOR = Color.argb(0x66, 0xFF, 0xFF, 0xFF)

        /** The background when a view has none of its own. */
        @JvmField
        val solidDrawable: Drawable = ColorDrawable(NORMAL_COLOR)

        /** Scratch rect of the arrow bitmap, shared by all endpoint views on the UI thread. */
        @JvmField
        val emptyRect = RectF()

        /** The arrow drawn on each side (mirrored for the start arrow). */
        @JvmField
        val blankBitmap: Bitmap = ResourceUtils.getArrowRightBitmap()

        /**
         * Moves the endpoint to [timeMs] (the picker's result, in ms); null leaves it. The time
         * maps to the handle position as CutterHandle.getTime does, the other way round.
         */
        @JvmStatic
        fun updateEndpointPosition(view: CutterEndpointView, timeMs: Long?) {
            val endpoint = view.endPoint ?: return
            if (timeMs == null) return
            val owner = endpoint.owner
            val handleSize = CutterView.handleSize
            val position = timeMs.toFloat() / owner.limitUs * (screenWidth - handleSize * 2) + handleSize
            owner.moveEndpoint(position, endpoint.isStart)
            view.timeText = c_2.c0(endpoint.time)
            view.invalidate()
        }

        /** The cutter whose endpoint this label shows. */
        @JvmStatic
        fun findCutterOf(view: CutterEndpointView): CutterView? = view.endPoint?.view

        /** Opens the time picker on the endpoint's time; the picked time moves the endpoint. */
        @JvmStatic
        fun editEndpointTime(view: CutterEndpointView) {
            val text = view.timeText ?: return
            val dialog = DurationPickerDialog(view.context, text)
            dialog.callback = CallbackDispatcher(view, 4)
            dialog.show()
        }

        /**
         * Moves the endpoint one step: back when [back] (the left arrow), else forward. The
         * range keeps the endpoint inside the clip and apart from the other endpoint.
         */
        @JvmStatic
        fun nudgeEndpoint(view: CutterEndpointView, back: Boolean) {
            val endpoint = view.endPoint ?: return
            val time = endpoint.time + if (back) -NUDGE_MS else NUDGE_MS
            updateEndpointPosition(view, maxOf(0L, time))
        }
    }
}
