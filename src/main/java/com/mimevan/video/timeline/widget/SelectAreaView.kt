package com.mimevan.video.timeline.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.animation.ValueAnimator
import app.timeline.ui.DragListener
import app.result.CaseDispatcher
import app.video.gesture.ViewGestureListener
import com.selletra.video.editor.R
import app.timeline.ui.TimeLineValue
import app.timeline.ui.TimeLineValueHolder
import model.Segment

/**
 * The selected range of the timeline (R.id.selectAreaView), between its two end points: [start]
 * to [end] in milliseconds, drawn as a tinted area with a frame against the centre cursor.
 */
open class SelectAreaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs), TimeLineValueHolder {

    @JvmField
    var start: Long = 0L

    @JvmField
    var end: Long = 0L

    /** In cut mode the area outside the range is the part cut away. */
    var isCutMode: Boolean = false
        private set

    private var timeLineValue: TimeLineValue? = null

    private val areaPaint = Paint().apply { color = Color.argb(64, 255, 255, 255) }
    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 2f * resources.displayMetrics.density
    }

    /** The drag state of the range's end points. */
    val eventHandle = EventHandle()

    /** Drags of the end points, taps on tags, and scrolls/flings passed on to the timeline. */
    val gestureListener = ViewGestureListener(this, 5)

    /** Built on first touch, with long press off (CaseDispatcher case 10). */
    private val gestureDetector: GestureDetector by lazy {
        CaseDispatcher(10, context, this).invoke() as GestureDetector
    }

    /** Told which end point is being dragged (a TimelineSelectionListener). */
    var onChangeListener: Any? = null

    /** The x of the range's start, against the centre cursor. */
    val startX: Float
        get() = timeLineValue?.let { TimeLineValue.timeToX(it, start, width / 2) } ?: 0f

    /** The x of the range's end, against the centre cursor. */
    val endX: Float
        get() = timeLineValue?.let { TimeLineValue.timeToX(it, end, width / 2) } ?: 0f

    /**
     * Dragging of the end points: dragLeft moves the start, dragRight the end. Messages of
     * [messageId] on [handler] belong to the current drag.
     */
    inner class EventHandle {
        @JvmField
        var dragLeft = false

        @JvmField
        var dragRight = false

        @JvmField
        val handler = Handler(Looper.getMainLooper())

        @JvmField
        val messageId = 1

        @JvmField
        var listener: DragListener? = null

        @JvmField
        var scrollAnimator: ValueAnimator? = null

        /** The time the last move shifted the dragged end point by. */
        @JvmField
        var dragOffset = 0L

        val isDragging: Boolean
            get() = dragLeft || dragRight

        /**
         * Moves the dragged end point by the finger's distance; the range keeps the minimum
         * selection length and stays within the duration. Returns whether a point was moved.
         */
        fun handleMove(distanceX: Float, event: MotionEvent): Boolean {
            val value = timeLineValue ?: return false
            if (!isDragging) return false
            val delta = -value.pxToTime(distanceX)
            dragOffset = delta
            if (dragLeft) {
                start = (start + delta).coerceIn(0L, maxOf(0L, end - value.minSelectionDuration))
            } else {
                end = (end + delta).coerceIn(minOf(value.duration, start + value.minSelectionDuration), value.duration)
            }
            listener?.onDrag(start, end, false)
            invalidate()
            return true
        }
    }

    fun setIsCutMode(cutMode: Boolean) {
        isCutMode = cutMode
        invalidate()
    }

    /** Shows the range of the given tag. */
    fun selectRange(item: Segment) {
        start = item.start
        end = item.end
        invalidate()
    }

    fun getTimeLineValue(): TimeLineValue? = timeLineValue

    override fun setTimeLineValue(value: TimeLineValue) {
        timeLineValue = value
    }

    override fun onAttach() {
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val value = timeLineValue ?: return
        if (end <= start) return
        val cursorX = width / 2
        val left = TimeLineValue.timeToX(value, start, cursorX)
        val right = TimeLineValue.timeToX(value, end, cursorX)
        canvas.drawRect(left, 0f, right, height.toFloat(), areaPaint)
        canvas.drawRect(left, 0f, right, height.toFloat(), framePaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val handled = gestureDetector.onTouchEvent(event)
        // On release or cancel the pending message is dropped and a drag of an end point ends.
        val action = event.action
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            eventHandle.handler.removeMessages(eventHandle.messageId)
            if (eventHandle.isDragging) {
                eventHandle.listener?.onDragEnd()
                eventHandle.scrollAnimator?.cancel()
            }
        }
        return handled
    }

    companion object {
        /** The timeline layout this area belongs to. */
        @JvmStatic
        fun getTimelineLayout(view: SelectAreaView): VideoTimelineConstraintLayout =
            view.parent as VideoTimelineConstraintLayout

        /** The tag line next to this area. */
        @JvmStatic
        fun getTagLineView(view: SelectAreaView): TagLineView =
            getTimelineLayout(view).findViewById(R.id.tagView)

        /** Whether the touch is on end point [which] (1 = start, 2 = end), within 16 dp. */
        @JvmStatic
        fun hitsHandle(view: SelectAreaView, event: MotionEvent, which: Int): Boolean {
            val x = if (which == 1) view.startX else if (which == 2) view.endX else return false
            return Math.abs(event.x - x) <= 16f * view.resources.displayMetrics.density
        }

        /** Whether the touch is on the tag line's active tag. */
        @JvmStatic
        fun hitsActiveItem(view: SelectAreaView, event: MotionEvent): Boolean {
            val active = getTagLineView(view).activeItem ?: return false
            val value = view.timeLineValue ?: return false
            val cursorX = view.width / 2
            return event.x >= TimeLineValue.timeToX(value, active.start, cursorX) &&
                event.x <= TimeLineValue.timeToX(value, active.end, cursorX)
        }

        /** The tag, other than the active one, under the touch, or null. */
        @JvmStatic
        fun findItemAt(view: SelectAreaView, event: MotionEvent): Segment? {
            val tagLine = getTagLineView(view)
            val value = view.timeLineValue ?: return null
            val cursorX = view.width / 2
            return tagLine.data.firstOrNull {
                it !== tagLine.activeItem &&
                    event.x >= TimeLineValue.timeToX(value, it.start, cursorX) &&
                    event.x <= TimeLineValue.timeToX(value, it.end, cursorX)
            }
        }
    }
}
