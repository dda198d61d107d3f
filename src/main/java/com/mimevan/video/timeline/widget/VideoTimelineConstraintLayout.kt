package com.mimevan.video.timeline.widget

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.dynamicanimation.animation.FlingAnimation
import androidx.dynamicanimation.animation.FloatValueHolder
import app.timeline.ui.PlayerStateListener
import app.timeline.ui.ScaleListener
import app.timeline.ui.TimeLineValue
import app.timeline.ui.TimelineController
import app.video.gesture.ViewGestureListener
import com.selletra.video.editor.R

/**
 * The video timeline: frame strip, tag line, cursor and range views laid out together
 * (R.layout.layout_video_timeline). It keeps the zoom and position shared by its children in
 * [timeLineValue], and its [helper] controller drives them. Horizontal drags and flings move the
 * position (ViewGestureListener mode 6); a pinch zooms.
 */
open class VideoTimelineConstraintLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    val timeLineValue = TimeLineValue()

    /** Told the position whenever the user moves the timeline (the controller). */
    var timeChangeListener: PlayerStateListener? = null

    /** The scrolled distance in pixels, which a fling animates. */
    val valueHolder = FloatValueHolder()

    /** A fling moves the position while it runs, and the player follows. */
    val flingAnimation: FlingAnimation = FlingAnimation(valueHolder).apply {
        addUpdateListener { _, value, _ ->
            timeLineValue.setPosition((value * 1000f / timeLineValue.pxPerSecond).toLong())
            refresh()
            (timeChangeListener as? TimelineController)?.player?.seekTo(timeLineValue.position, false)
        }
    }

    /** The gesture listener of the layout's drags and flings. */
    val gestureListener = ViewGestureListener(this, 6)

    private val gestureDetector = GestureDetector(context, gestureListener)

    /** When the last pinch event came, so a pan that overlaps a pinch is not applied. */
    var lastScaleEventTime = 0L

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            lastScaleEventTime = detector.eventTime
            val value = timeLineValue
            value.scale = (value.scale * detector.scaleFactor).coerceIn(value.minScale, value.maxScale)
            value.pxPerSecond = value.scale * value.basePxPerSecond
            TimelineController.refreshTimeline(helper)
            return true
        }
    })

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_video_timeline, this, true)
    }

    val helper: TimelineController by lazy { TimelineController(this) }

    /** Tells the listener the current position, after the user moved the timeline. */
    fun notifyTimelineChanged() {
        timeChangeListener?.onPlayTimeChanged(timeLineValue.position)
    }

    /** Redraws the children from the current position and zoom. */
    fun refresh() {
        helper.dispatchTimeLineValue()
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        return super.onInterceptTouchEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        return true
    }

    companion object {
        @JvmStatic
        fun scaleDetectorOf(view: VideoTimelineConstraintLayout): ScaleGestureDetector = view.scaleDetector
    }
}
