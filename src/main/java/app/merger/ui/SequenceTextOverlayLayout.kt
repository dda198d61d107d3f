/*
 * Drawing data for one text overlay: its paints, split lines, background and bounds rectangles,
 * line metrics and corner radius.
 */
package app.merger.ui

import android.graphics.Paint
import android.graphics.RectF

data class SequenceTextOverlayLayout(
    val overlay: SequenceTextOverlay,
    val textPaint: Paint,
    val backgroundPaint: Paint?,
    val lines: List<String>,
    val backgroundRect: RectF,
    val bounds: RectF,
    val lineHeight: Float,
    val firstBaseline: Float,
    val cornerRadius: Float,
)
