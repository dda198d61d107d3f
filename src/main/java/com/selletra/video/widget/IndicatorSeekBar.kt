/*
 * A SeekBar with no visible progress fill and a ring thumb. Once setMax has been called, it draws
 * a short line at every one of the max + 1 positions and a taller tick at every segmentStep-th
 * position counted from segmentOffset. segmentPoints rebuilds both line arrays on every draw from
 * the current size and padding. onDraw strokes the tall ticks first, then the short lines at lower
 * alpha.
 */
package com.selletra.video.widget

import color.alpha
import com.selletra.video.editor.R
import ext.dp
import ext.log
import res.drawableRes

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.SparseArray

import androidx.appcompat.widget.AppCompatSeekBar

class IndicatorSeekBar(context: Context, attrs: AttributeSet? = null) : AppCompatSeekBar(context, attrs) {
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Keyed by position count; the getter writes its fresh result here before reading it back.
     */
    private val segmentCache = SparseArray<Pair<FloatArray, FloatArray>>()

    private val segmentStep: Int
    private val segmentOffset: Int
    private val segmentHeight: Float
    private val segmentColor: Int
    private val segmentPoints: Pair<FloatArray, FloatArray>
        get() {
            val count = this.count
            val lineWidth = width - paddingStart - paddingEnd - thumbStrokeWidth
            // Positions are spread over the width left after padding and the thumb stroke,
            // starting half a stroke in. With a width of 101 after padding and stroke, and max 10,
            // the step is 101 / 10 = 10.1.
            val step = lineWidth * 1f / (count - 1)
            val startYAxis = (height - segmentHeight) / 2
            val startYAxis2 = (height - tickHeight) / 2
            val endYAxis = (height + segmentHeight) / 2
            val endYAxis2 = (height + tickHeight) / 2
            val dataTmp = ArrayList<Float>()
            // each segment is stored as x, startY, x, endY
            var v = 0f
            val data = FloatArray(count * 4) { i ->
                when (i % 4) {
                    0 -> {
                        v = (i / 4) * step + (thumbStrokeWidth / 2 + paddingStart)
                        // Kotlin's % keeps the sign, but a multiple of segmentStep still gives 0.
                        // So with step 5 and offset 2, positions 2, 7 and 12 get tall ticks. With
                        // max 10 and offset 0 they are 0, 5 and 10.
                        if ((i - segmentOffset * 4) % (segmentStep * 4) == 0) {
                            dataTmp.add(v)
                            dataTmp.add(startYAxis2)
                            dataTmp.add(v)
                            dataTmp.add(endYAxis2)
                        }
                        // The x is kept in v so slot 2 of the same line reuses it, which relies on
                        // the array being filled in index order.
                        v
                    }

                    1 -> startYAxis
                    2 -> v
                    else -> endYAxis
                }
            }
            val data2 = dataTmp.toFloatArray()
            val points = data to data2
            segmentCache.put(this.count, points)
            return segmentCache.get(count, points)
        }

    private val tickHeight: Float
    private val thumbStrokeWidth: Float
    private val lineStrokeWidth: Float
    private var drawSegments = false
    /**
     * One more than max, so that both ends get a line.
     */
    private val count
        get() = max + 1

    init {
        linePaint.apply {
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
        }
        val array = context.obtainStyledAttributes(attrs, R.styleable.IndicatorSeekBar)
        segmentStep = array.getInteger(5, 5)
        segmentOffset = array.getInteger(6, 0)
        segmentColor = array.getColor(2, Color.WHITE)
        thumbStrokeWidth = array.getDimension(4, dp(1f).toFloat())
        segmentHeight = array.getDimension(3, dp(3f).toFloat())
        lineStrokeWidth = array.getDimension(1, dp(2f).toFloat())
        tickHeight = array.getDimension(0, dp(6f).toFloat())
        array.recycle()
        progressTintList = ColorStateList.valueOf(Color.TRANSPARENT)
        thumb = drawableRes(R.drawable.ic_indicator_ring_24)

    }

    override fun onDraw(canvas: Canvas) {
        // A count of 1 would divide the width by zero in segmentPoints, so drawing needs at least
        // two positions.
        if (drawSegments && count > 1) {
            segmentPoints.run {
                val solidLine = first
                val indicatorLines = second
                // More than four floats means at least two tall ticks. Only then are they drawn
                // and the short lines dimmed to alpha 200; otherwise the short lines keep the full
                // colour.
                val drawIndicator = indicatorLines.size > 4
                linePaint.color = segmentColor
                if (drawIndicator) {
                    linePaint.strokeWidth = lineStrokeWidth
                    canvas.drawLines(indicatorLines, linePaint)
                    linePaint.color = alpha(segmentColor, 200)
                }
                linePaint.strokeWidth = thumbStrokeWidth
                canvas.drawLines(solidLine, linePaint)
            }
        }
        super.onDraw(canvas)
    }

    override fun setMax(max: Int) {
        super.setMax(max)
        log("IndicatorSeekBar", "max=$max")
        // From the first setMax call onward, the segments are drawn.
        drawSegments = true
    }

}
