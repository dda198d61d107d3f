package com.mimevan.video.timeline.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.timeline.ui.TimeLineValue
import app.timeline.ui.TimeLineValueHolder

/** The time ruler above the frames: a tick and a seconds label for each second of the duration. */
class RulerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs), TimeLineValueHolder {

    private var timeLineValue: TimeLineValue? = null

    private val tickPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.LTGRAY
        textSize = 10f * resources.displayMetrics.scaledDensity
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
        val cursorX = width / 2
        var time = 0L
        while (time <= value.duration) {
            val x = TimeLineValue.timeToX(value, time, cursorX)
            if (x > width) break
            if (x >= 0) {
                canvas.drawLine(x, height * 0.6f, x, height.toFloat(), tickPaint)
                canvas.drawText("${time / 1000}s", x + 2f, height * 0.5f, tickPaint)
            }
            time += 1000L
        }
    }
}
