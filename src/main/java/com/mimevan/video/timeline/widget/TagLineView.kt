package com.mimevan.video.timeline.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import app.result.CaseDispatcher
import app.timeline.ui.OnTagClickListener
import app.timeline.ui.TagLineGestureListener
import app.timeline.ui.TimeLineValue
import app.timeline.ui.TimeLineValueHolder
import model.Segment

/**
 * The timeline's tag line (R.id.tagView), the row the tags are drawn on: each tag is a coloured
 * marker at its position, placed against the centre cursor; the active tag's marker is wider and
 * outlined. A long press on the active tag lets a drag move it.
 */
open class TagLineView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs), TimeLineValueHolder {

    /** The tags, ordered by start. */
    @JvmField
    val tags = ArrayList<Segment>()

    val data: MutableList<Segment>
        get() = tags

    var activeItem: Segment? = null
        set(value) {
            field = value
            invalidate()
        }

    var onItemClickListener: OnTagClickListener? = null

    private var timeLineValue: TimeLineValue? = null

    /** The drawn width of a tag's marker, and of the active tag's. */
    val normalWidth: Float = 8f * resources.displayMetrics.density
    val activeWidth: Float = 16f * resources.displayMetrics.density

    /** The tags whose marker lies inside the view. */
    val visibleTags: List<Segment>
        get() {
            val value = timeLineValue ?: return emptyList()
            return tags.filter {
                val left = value.positionOf(it.position, cursorX)
                left + activeWidth >= 0 && left <= width
            }
        }

    private val eventHandle = EventHandle()

    fun getEventHandle(): EventHandle = eventHandle

    /**
     * Long press and drag of the active tag: the message [touchSlop] on [handler] fires at the
     * long-press time and starts the drag; moves then shift the tag.
     */
    inner class EventHandle {
        @JvmField
        val touchSlop = 1

        @JvmField
        var dragging = false

        @JvmField
        val handler = Handler(Looper.getMainLooper()) { message ->
            if (message.what == touchSlop) {
                dragging = true
                performHapticFeedback(android.view.HapticFeedbackConstants.LONG_PRESS)
            }
            true
        }

        /** Shifts the active tag by the finger's distance while dragging; returns whether it moved. */
        fun handleMove(distanceX: Float, event: MotionEvent): Boolean {
            val tag = activeItem ?: return false
            val value = timeLineValue ?: return false
            if (!dragging) return false
            val length = tag.end - tag.start
            val start = (tag.start - value.pxToTime(distanceX)).coerceIn(0L, maxOf(0L, value.duration - length))
            tag.start = start
            tag.end = start + length
            invalidate()
            return true
        }
    }

    /** Taps pick tags; a long press then drag moves the active tag. */
    val gestureListener = TagLineGestureListener(this)

    private val gestureDetector: GestureDetector by lazy {
        CaseDispatcher(12, context, this).invoke() as GestureDetector
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val handled = gestureDetector.onTouchEvent(event)
        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            eventHandle.handler.removeMessages(eventHandle.touchSlop)
            eventHandle.dragging = false
        }
        return handled
    }

    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val activePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 2f * resources.displayMetrics.density
    }
    private val rect = RectF()

    fun getTimeLineValue(): TimeLineValue? = timeLineValue

    override fun setTimeLineValue(value: TimeLineValue) {
        timeLineValue = value
    }

    override fun onAttach() {
        invalidate()
    }

    /** The colour of the next tag added, taken in turn from a fixed palette. */
    fun getColorForText(): Int = PALETTE[tags.size % PALETTE.size]

    fun refresh() {
        invalidate()
    }

    /** The x of the centre cursor, where the current position is drawn. */
    val cursorX: Int
        get() = width / 2

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val value = timeLineValue ?: return
        for (tag in tags) {
            val left = value.positionOf(tag.position, cursorX)
            rect.set(left, 0f, left + if (tag === activeItem) activeWidth else normalWidth, height.toFloat())
            barPaint.color = if (tag.color == -1 || tag.color == 0) PALETTE[0] else tag.color
            canvas.drawRect(rect, barPaint)
            if (tag === activeItem) {
                canvas.drawRect(rect, activePaint)
            }
        }
    }

    companion object {
        private val PALETTE = intArrayOf(
            0xFF4A90D9.toInt(), 0xFFE67E22.toInt(), 0xFF27AE60.toInt(), 0xFF9B59B6.toInt(), 0xFFE74C3C.toInt()
        )
    }
}
