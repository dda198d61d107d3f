package ui

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 * A ring drawn clockwise from the top over [progress] percent (0..100) of a full turn, inset by
 * half the stroke so it stays inside the bounds; [startAngle] moves the start (0 is the top).
 */
class ProgressArc(private val startAngle: Int) : Drawable() {
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    var progress: Float = 0F
        set(value) {
            field = value
            invalidateSelf()
        }
    private val oval = RectF()

    override fun draw(canvas: Canvas) {
        val inset = paint.strokeWidth / 2
        oval.set(bounds)
        oval.inset(inset, inset)
        canvas.drawArc(oval, startAngle - 90F, 360F * progress.coerceIn(0F, 100F) / 100F, false, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
