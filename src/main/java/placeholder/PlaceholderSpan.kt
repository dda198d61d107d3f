package placeholder

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

class PlaceholderSpan : ReplacementSpan() {
  var width = 0
    get() {
      // Reading width or height before getSize() has run throws IllegalStateException.
      check(laidOut) { "PlaceholderSpan is not laid out yet." }
      return field
    }
    private set
  var height = 0
    get() {
      check(laidOut) { "PlaceholderSpan is not laid out yet." }
      return field
    }
    private set
  /** Gets whether this [PlaceholderSpan] is laid out,which can be queried via `getSize()`. */
  var laidOut = false
    private set
  lateinit var fontMetrics: Paint.FontMetricsInt
    private set

  /**
   * Draws nothing; the span only reserves space in the line.
   */
  override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {}

  override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fontMetricsInt: Paint.FontMetricsInt?): Int {
    // Set before the require below, so laidOut stays true even if the metrics check fails.
    laidOut = true

    val textSize: Float = paint.textSize
    fontMetrics = paint.fontMetricsInt

    // Throws IllegalArgumentException when descent is not greater than ascent, i.e. a zero or
    // negative line height.
    require(fontMetrics.descent > fontMetrics.ascent) { "Invalid fontMetrics: line height can not be negative." }
    // Both sizes always come out 0 here, so the span takes no horizontal space.
    width = ceil(0f).toInt()
    height = ceil(0f).toInt()

    fontMetricsInt?.let {
      it.ascent = fontMetrics.ascent
      it.descent = fontMetrics.descent
      it.leading = fontMetrics.leading
      // With height 0, this only triggers when ascent is positive, clamping it to 0.
      if (it.ascent > -height) {
        // The ascent will effects the line height, so we should keep ascent bigger than the negative
        // height of the target view.
        it.ascent = -height
      }
      // top and bottom are widened so they enclose the adjusted ascent and descent.
      it.top = min(fontMetrics.top, it.ascent)
      it.bottom = max(fontMetrics.bottom, it.descent)
    }
    return width
  }
}
