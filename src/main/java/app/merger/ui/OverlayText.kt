@file:JvmName("OverlayText")

package app.merger.ui

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import core.AppContext
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Lays out a text overlay on a frame of [width] x [height]: the text size is textSizeRatio of the
 * frame's shorter side, the text block (one line per '\n') is centred on the overlay's centre
 * fractions, and the background, when visible, pads it by 0.3 of the text size. Null when the
 * frame has no size or the text is blank.
 */
fun measureOverlay(overlay: SequenceTextOverlay, width: Int, height: Int): SequenceTextOverlayLayout? {
    if (width <= 0 || height <= 0 || overlay.text.isBlank()) return null
    val textSize = overlay.textSizeRatio * min(width, height)
    val style = when {
        overlay.isBold && overlay.isItalic -> Typeface.BOLD_ITALIC
        overlay.isBold -> Typeface.BOLD
        overlay.isItalic -> Typeface.ITALIC
        else -> Typeface.NORMAL
    }
    val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = overlay.textColor
        this.textSize = textSize
        textAlign = Paint.Align.CENTER
        typeface = Typeface.create(overlayTypeface(overlay.fontFamily), style)
        if (overlay.shadowEnabled) setShadowLayer(textSize * 0.08f, 0f, textSize * 0.04f, overlay.shadowColor)
    }
    val lines = overlay.text.split('\n')
    val metrics = textPaint.fontMetrics
    val lineHeight = metrics.descent - metrics.ascent
    var textWidth = 0f
    lines.forEach { textWidth = max(textWidth, textPaint.measureText(it)) }
    val centerX = overlay.centerXFraction * width
    val centerY = overlay.centerYFraction * height
    val blockHeight = lineHeight * lines.size
    val bounds = RectF(centerX - textWidth / 2, centerY - blockHeight / 2, centerX + textWidth / 2, centerY + blockHeight / 2)
    val padding = textSize * 0.3f
    val backgroundRect = RectF(bounds.left - padding, bounds.top - padding, bounds.right + padding, bounds.bottom + padding)
    val backgroundPaint = if (overlay.hasVisibleBackground()) {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = overlay.backgroundColor
            alpha = (Color.alpha(overlay.backgroundColor) * overlay.backgroundAlpha).roundToInt().coerceIn(0, 255)
        }
    } else null
    return SequenceTextOverlayLayout(
        overlay, textPaint, backgroundPaint, lines, backgroundRect, RectF(backgroundRect),
        lineHeight, bounds.top - metrics.ascent, padding * 0.6f
    )
}

/** Draws a measured overlay: the rounded background (if any), then each line centred. */
fun drawOverlay(canvas: Canvas, layout: SequenceTextOverlayLayout) {
    layout.backgroundPaint?.let {
        canvas.drawRoundRect(layout.backgroundRect, layout.cornerRadius, layout.cornerRadius, it)
    }
    val x = layout.backgroundRect.centerX()
    layout.lines.forEachIndexed { index, line ->
        canvas.drawText(line, x, layout.firstBaseline + index * layout.lineHeight, layout.textPaint)
    }
}

/** The overlay's font: an asset path ("font/…") or a family name such as "sans-serif". */
private fun overlayTypeface(fontFamily: String): Typeface = try {
    val path = fontFamily.removePrefix("asset:")
    if (path.startsWith("font/")) Typeface.createFromAsset(AppContext.context().assets, path)
    else Typeface.create(fontFamily, Typeface.NORMAL)
} catch (e: RuntimeException) {
    Typeface.DEFAULT
}
