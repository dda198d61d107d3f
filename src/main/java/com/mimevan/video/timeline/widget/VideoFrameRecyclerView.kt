package com.mimevan.video.timeline.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.clip.TimelineClip
import app.timeline.ui.TimeLineValue
import app.timeline.ui.TimeLineValueHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/**
 * The timeline's frame strip (R.id.rvFrame): the clips of [videoData] laid end to end, one frame
 * cell per second of each clip, each cell as wide as one second at the current zoom. The strip
 * scrolls so the current position sits under the centre cursor.
 */
class VideoFrameRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs), TimeLineValueHolder {

    /** One frame cell: the clip, the time of the frame in its source, and the cell's length in ms. */
    class FrameCell(@JvmField val clip: TimelineClip, @JvmField val sourceTimeMs: Long, @JvmField val lengthMs: Long)

    var videoData: List<TimelineClip>? = null
        set(value) {
            field = value
            refreshFrames()
        }

    /** The frame cells shown, in order. */
    val listData = ArrayList<FrameCell>()

    /** Whether a frame is drawn around the strip (the clip is selected). */
    var hasBorder: Boolean = false
        @JvmName("updateHasBorder")
        set(value) {
            field = value
            invalidate()
        }

    /** The selected clip's start and end on the joined timeline, framed with the border; or null. */
    var selectedRange: Pair<Long, Long>? = null
        set(value) {
            field = value
            invalidate()
        }

    fun setHasBorder(value: Boolean) {
        hasBorder = value
    }

    /** Told the clip that was tapped. */
    var onItemClickListener: ((TimelineClip) -> Any?)? = null

    private var timeLineValue: TimeLineValue? = null

    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 2f * resources.displayMetrics.density
    }

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = FrameAdapter()
        clipToPadding = false
    }

    fun setHighlightBorderColor(color: Int) {
        borderPaint.color = color
        invalidate()
    }

    fun setHighlightBorderWidth(width: Float) {
        borderPaint.strokeWidth = width
        invalidate()
    }

    fun getTimeLineValue(): TimeLineValue? = timeLineValue

    override fun setTimeLineValue(value: TimeLineValue) {
        timeLineValue = value
    }

    /** Scrolls the strip so the current position is under the centre cursor. */
    override fun onAttach() {
        // While the user moves the strip, the strip leads and the position follows it.
        if (scrollState != SCROLL_STATE_IDLE) return
        val value = timeLineValue ?: return
        val target = value.timeToPx(value.position).toInt()
        val current = computeHorizontalScrollOffset()
        if (target != current) {
            scrollBy(target - current, 0)
        }
    }

    /** Rebuilds the frame cells from videoData and the current zoom. */
    @Suppress("NotifyDataSetChanged")
    fun refreshFrames() {
        listData.clear()
        for (clip in videoData.orEmpty()) {
            var time = 0L
            val duration = clip.duration()
            while (time < duration) {
                val length = minOf(1000L, duration - time)
                listData.add(FrameCell(clip, clip.offset + time, length))
                time += 1000L
            }
        }
        adapter?.notifyDataSetChanged()
    }

    /** The clip drawn at x (in view coordinates), or null past either end. */
    fun clipAt(x: Float): TimelineClip? {
        val child = findChildViewUnder(x, height / 2f) ?: return null
        val position = getChildAdapterPosition(child)
        return listData.getOrNull(position)?.clip
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val range = selectedRange
        val value = timeLineValue
        if (range != null && value != null) {
            val cursorX = width / 2
            canvas.drawRect(
                TimeLineValue.timeToX(value, range.first, cursorX), 0f,
                TimeLineValue.timeToX(value, range.second, cursorX), height.toFloat(), borderPaint
            )
        }
        if (hasBorder && childCount > 0) {
            val first = getChildAt(0)
            val last = getChildAt(childCount - 1)
            canvas.drawRect(first.left.toFloat(), 0f, last.right.toFloat(), height.toFloat(), borderPaint)
        }
    }

    private inner class FrameAdapter : Adapter<ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val image = ImageView(parent.context)
            image.scaleType = ImageView.ScaleType.CENTER_CROP
            image.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
            return object : ViewHolder(image) {}
        }

        override fun getItemCount(): Int = listData.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val cell = listData[position]
            val image = holder.itemView as ImageView
            val value = timeLineValue
            val width = value?.timeToPx(cell.lengthMs)?.toInt() ?: 0
            image.layoutParams = image.layoutParams.apply { this.width = maxOf(width, 1) }
            Glide.with(image)
                .load(cell.clip.clip.uri)
                .apply(RequestOptions.frameOf(cell.sourceTimeMs * 1000L))
                .into(image)
        }
    }
}
