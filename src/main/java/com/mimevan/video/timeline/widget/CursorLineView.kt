package com.mimevan.video.timeline.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.guide.SwitchAction
import lang.LazyValue

/** The timeline's play cursor: a vertical line as wide as the view, over its full height. */
class CursorLineView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    @JvmField
    val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }

    /** The stroke width, set on linePaint from the view's width the first time it is read. */
    private val lineWidth: Float by LazyValue(SwitchAction(this, 3) as () -> Float)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        lineWidth
        val x = width / 2f
        canvas.drawLine(x, 0f, x, height.toFloat(), linePaint)
    }

    companion object {
        @JvmField
        val DEFAULT_CAP = 0
    }
}
