package emotions

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.permissions.dpToPxRounded

/** Dots under the emotion pages: one per page, the current one darker. */
class EmotionIndicator(context: Context) : View(context), ViewPager.OnPageChangeListener {
    var count: Int = 0
        set(value) {
            field = value
            invalidate()
        }
    private var selected = 0
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val radius = 3.dpToPxRounded().toFloat()
    private val gap = 10.dpToPxRounded().toFloat()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (count <= 1) return
        val total = (count - 1) * gap
        var x = (width - total) / 2f
        val y = height / 2f
        for (i in 0 until count) {
            paint.color = if (i == selected) Color.DKGRAY else Color.LTGRAY
            canvas.drawCircle(x, y, radius, paint)
            x += gap
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        selected = position
        invalidate()
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
