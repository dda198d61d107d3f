/*
 * Draws an editable playback-speed curve. Time runs across the content area from 0 to durationUs,
 * and rate runs up a logarithmic scale from 0.1x at the bottom to 5x at the top. onDraw paints the
 * grid, labels, the curve sampled 40 times per segment, a playhead at sourceTimeUs and a circle
 * for each point. A touch picks the nearest point: within 24dp it drags that point in time and
 * rate, otherwise it scrubs time. Changes go out through onAdjustmentStart, onSeek and
 * onCurveChanged, while updateSpec feeds the duration and spec in from outside.
 */
package com.selletra.video.speed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat as ContextColors
import app.speed.CurveSpeedPoint
import app.speed.CurveSpeedSpec
import app.image.ImageSizeCalculator
import com.selletra.video.editor.R
import kotlin.math.hypot
import kotlin.math.ln
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.roundToLong

class SpeedCurveView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val density = resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val path = Path()
    private val accentColor = ContextColors.getColor(context, R.color.colorAccent)
    private val labelColor = ContextColors.getColor(context, R.color.speed_curve_label)
    private val gridColor = ContextColors.getColor(context, R.color.speed_curve_grid)
    private val playheadColor = ContextColors.getColor(context, R.color.speed_curve_playhead)
    private val primaryDarkColor = ContextColors.getColor(context, R.color.colorPrimaryDark)

    /**
     * count works out to min(5, 1) = 1, so the default spec is a single point at time 0 with rate
     * 1f, and the division branch is never taken.
     */
    var spec: CurveSpeedSpec = run {
        val count = min(5L, 1L).toInt().coerceAtLeast(1)
        CurveSpeedSpec(
            List(count) {
                CurveSpeedPoint(if (count != 1) 0L / (count - 1) else 0L, 1f)
            }
        )
    }
        private set
    /**
     * This is set only through updateSpec and is never negative; while it is 0, onTouchEvent
     * ignores all touches.
     */
    var durationUs = 0L
        private set
    var onCurveChanged: ((CurveSpeedSpec) -> Unit)? = null
    var onSeek: ((Long) -> Unit)? = null
    var onAdjustmentStart: (() -> Unit)? = null
    /**
     * Index of the point that is highlighted and dragged; updateSpec clamps it when the number of
     * points shrinks.
     */
    var selectedIndex = 0
    private var touching = false
    /**
     * True when ACTION_DOWN landed within 24dp of the nearest point; it decides between dragging
     * that point and scrubbing.
     */
    private var snapToPoint = false
    var sourceTimeUs = 0L
        set(value) {
            // The value is clamped to 0..durationUs, so a value set before updateSpec, while
            // durationUs is 0, is pinned to 0.
            field = value.coerceIn(0, durationUs)
            invalidate()
        }

    init {
        isClickable = true
        contentDescription = context.getString(R.string.curve_speed_hint)
    }

    fun updateSpec(durationUs: Long, spec: CurveSpeedSpec) {
        this.durationUs = durationUs.coerceAtLeast(0)
        this.spec = spec.normalize()
        // For an empty spec lastIndex is -1, so coerceAtLeast(0) keeps the range valid and the
        // index at 0.
        selectedIndex = selectedIndex.coerceIn(0, this.spec.points.lastIndex.coerceAtLeast(0))
        invalidate()
    }

    /**
     * The left margin is 44dp and leaves room for the speed labels that onDraw draws at x = 0.
     */
    private val contentLeft get() = 44 * density
    private val contentTop get() = 24 * density
    /**
     * Keeping right at least 1px past left means xToTimeUs never divides by zero before layout,
     * when width is 0.
     */
    private val contentRight get() = (width - 12 * density).coerceAtLeast(contentLeft + 1)
    private val contentBottom get() = (height - 12 * density).coerceAtLeast(contentTop + 1)

    fun xToTimeUs(x: Float): Long {
        // With content from 44 to 344 px, x = 194 gives ratio 0.5, and a duration of 10_000_000
        // gives 5_000_000; touches in the margins clamp to 0 or durationUs.
        val ratio = ((x - contentLeft) / (contentRight - contentLeft))
            .coerceIn(0f, 1f)
        return (durationUs.toDouble() * ratio).roundToLong()
    }

    fun timeUsToX(timeUs: Long): Float {
        // The divisor is at least 1, so with durationUs 0 every time of 0 maps to contentLeft
        // instead of dividing by zero.
        val ratio = timeUs.toDouble() / durationUs.coerceAtLeast(1).toDouble()
        return contentLeft + (contentRight - contentLeft) * ratio.toFloat()
    }

    // Logarithmic scale: 5x at the top, 1x in the middle, 0.1x at the bottom.
    fun valueToY(value: Float): Float {
        // Worked values: 5 gives ratio 0 (top), 1 gives 0.5, 0.1 gives (1 + 1) / 2 = 1 (bottom),
        // and about 2.236 (√5) gives 0.25. Rates outside 0.1..5 land outside the content area.
        val ratio = if (value >= 1f) {
            (1f - ln(value) / ln(5f)) / 2f
        } else {
            (ln(value) / ln(0.1f) + 1f) / 2f
        }
        return contentTop + (contentBottom - contentTop) * ratio
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // An empty spec draws nothing, which also keeps first() and last() below from throwing.
        if (spec.points.isEmpty()) return
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 2 * density
        paint.color = gridColor
        canvas.drawLine(contentLeft, contentTop, contentLeft, contentBottom, paint)
        listOf(5f, 1f, 0.1f).forEach { speed ->
            canvas.drawLine(contentLeft, valueToY(speed), contentRight, valueToY(speed), paint)
        }
        paint.style = Paint.Style.FILL
        paint.color = labelColor
        paint.textSize = 11 * resources.displayMetrics.scaledDensity
        listOf(5f, 1f, 0.1f).forEach { speed ->
            val text = context.getString(R.string.curve_speed_value, speed)
            // Subtracting half of (descent + ascent) centres each label vertically on its grid
            // line inside the left margin.
            canvas.drawText(
                text,
                0f,
                valueToY(speed) - (paint.descent() + paint.ascent()) / 2f,
                paint
            )
        }

        path.reset()
        // The path starts at the left edge at the first point's rate, and the final lineTo runs to
        // the right edge at the last rate, so the curve is flat beyond the end points.
        path.moveTo(contentLeft, valueToY(spec.points.first().rate))
        spec.points.forEachIndexed { index, point ->
            if (index == 0) {
                path.lineTo(timeUsToX(point.sourceTimeUs), valueToY(point.rate))
            } else {
                val prevPoint = spec.points[index - 1]
                val steps = 40
                // Each segment is drawn as 40 short lines, with the rate at each step taken from
                // ImageSizeCalculator.lerp between the two points' rates.
                repeat(steps) { i ->
                    val fraction = (i + 1) / steps.toDouble()
                    val x = prevPoint.sourceTimeUs +
                            ((point.sourceTimeUs - prevPoint.sourceTimeUs) * fraction).roundToLong()
                    val y = ImageSizeCalculator.lerp(prevPoint.rate, point.rate, fraction)
                    path.lineTo(timeUsToX(x), valueToY(y))
                }
            }
        }
        path.lineTo(contentRight, valueToY(spec.points.last().rate))
        paint.style = Paint.Style.STROKE
        paint.color = accentColor
        canvas.drawPath(path, paint)
        paint.color = playheadColor
        canvas.drawLine(
            timeUsToX(sourceTimeUs),
            contentTop,
            timeUsToX(sourceTimeUs),
            contentBottom,
            paint
        )
        // Each point is drawn as a filled dot with a ring; the ring uses the accent colour only
        // for selectedIndex.
        spec.points.forEachIndexed { index, point ->
            paint.style = Paint.Style.FILL
            paint.color = primaryDarkColor
            val radius = 6 * density
            canvas.drawCircle(timeUsToX(point.sourceTimeUs), valueToY(point.rate), radius, paint)
            paint.style = Paint.Style.STROKE
            paint.color = if (index == selectedIndex) accentColor else labelColor
            canvas.drawCircle(timeUsToX(point.sourceTimeUs), valueToY(point.rate), radius, paint)
        }

        // The rate label appears only while a point is being dragged, not while scrubbing.
        if (touching && snapToPoint) {
            val point = spec.points[selectedIndex]
            val text = context.getString(R.string.curve_speed_value, point.rate)
            paint.style = Paint.Style.FILL
            paint.color = accentColor
            // The label is centred above the point and clamped to stay within the view's width;
            // labelY is kept at least -ascent so the text is not cut off at the top.
            val labelX = (timeUsToX(point.sourceTimeUs) - paint.measureText(text) / 2f)
                .coerceIn(0f, (width - paint.measureText(text)).coerceAtLeast(0f))
            val labelY = (valueToY(point.rate) - 14 * density).coerceAtLeast(-paint.ascent())
            canvas.drawText(text, labelX, labelY, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false here means the view does not take the gesture when there is no duration
        // or no points.
        if (durationUs <= 0 || spec.points.isEmpty()) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // This stops a scrolling parent from taking over the gesture while the user drags
                // or scrubs.
                parent.requestDisallowInterceptTouchEvent(true)
                // The nearest point is chosen by distance on screen; minBy cannot throw here
                // because an empty spec was rejected above.
                selectedIndex = spec.points.indices.minBy { index ->
                    val point = spec.points[index]
                    hypot(
                        event.x - timeUsToX(point.sourceTimeUs),
                        event.y - valueToY(point.rate)
                    )
                }
                val point = spec.points[selectedIndex]
                snapToPoint = hypot(
                    event.x - timeUsToX(point.sourceTimeUs),
                    event.y - valueToY(point.rate)
                ) <= 24 * density
                touching = true
                onAdjustmentStart?.invoke()
                // A touch that snaps to a point seeks to that point's time; any other touch seeks
                // to the touched x.
                val startTime = if (snapToPoint) {
                    point.sourceTimeUs
                } else {
                    xToTimeUs(event.x)
                }
                onSeek?.invoke(startTime)
                invalidate()
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                if (!touching) return false
                if (snapToPoint) {
                    val index = selectedIndex
                    val timeUs = xToTimeUs(event.x)
                    val ratio = ((event.y - contentTop) / (contentBottom - contentTop))
                        .coerceIn(0f, 1f)
                    // This is the inverse of valueToY: ratio 0 gives 5, 0.5 gives 1, 1 gives 0.1,
                    // and 0.25 gives 5^0.5, about 2.236.
                    val rate = if (ratio <= 0.5f) {
                        5f.pow(1f - ratio * 2f)
                    } else {
                        0.1f.pow(ratio * 2f - 1f)
                    }
                    // If any check below fails, the spec stays as the normalized current one, and
                    // the callbacks still fire.
                    var updated = spec.normalize()
                    val points = updated.points
                    if (index >= 0 && index < points.size && points.size >= 2) {
                        // Keep the moved point at least this far from its neighbours.
                        val minTimeUs = min(100000L, durationUs / (points.size - 1))
                            .coerceAtLeast(1L)
                        // The first point has a lower bound of 0 and the last point an upper bound
                        // of durationUs.
                        val lowerBoundUs = points.getOrNull(index - 1)
                            ?.let { it.sourceTimeUs + minTimeUs } ?: 0L
                        val upperBoundUs = points.getOrNull(index + 1)
                            ?.let { it.sourceTimeUs - minTimeUs } ?: durationUs
                        // When the neighbours sit closer than two gaps apart, the bounds cross and
                        // the point is not moved.
                        if (lowerBoundUs <= upperBoundUs) {
                            updated = CurveSpeedSpec(
                                points.mapIndexed { i, point ->
                                    if (i == index) {
                                        CurveSpeedPoint(
                                            timeUs.coerceIn(lowerBoundUs, upperBoundUs),
                                            rate
                                        )
                                    } else {
                                        point
                                    }
                                }
                            ).normalize()
                        }
                    }
                    // spec is updated before the callbacks run, so the seek uses the dragged
                    // point's clamped time.
                    spec = updated
                    onCurveChanged?.invoke(updated)
                    onSeek?.invoke(spec.points[selectedIndex].sourceTimeUs)
                } else {
                    // A drag that did not start on a point only scrubs time and leaves the curve
                    // unchanged.
                    val seekTime = xToTimeUs(event.x)
                    onSeek?.invoke(seekTime)
                }
                invalidate()
                return true
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                touching = false
                parent.requestDisallowInterceptTouchEvent(false)
                // Only a real lift-off counts as a click; ACTION_CANCEL just ends the gesture.
                if (event.actionMasked == MotionEvent.ACTION_UP) {
                    super.performClick()
                }
                invalidate()
                return true
            }
        }
        return true
    }

    /**
     * The override always reports that the click was handled, whatever super returns.
     */
    override fun performClick(): Boolean {
        super.performClick()
        return true
    }
}
