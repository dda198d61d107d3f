package sequence

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import app.drawable.BaseDrawable
import app.permissions.ViewUtils

/**
 * The merge screen's aspect-ratio label (Sequence2Activity.tagHolder): a drawable that paints
 * [text] centred in its bounds; the screen sets the text of the chosen ratio and redraws it.
 */
class SequenceAdapter : BaseDrawable(0) {
    var text: CharSequence? = null

    private val textPaint: Paint
        get() = paint as Paint

    init {
        textPaint.color = Color.WHITE
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.textSize = ViewUtils.dpToPx(12f)
    }

    override fun draw(canvas: Canvas) {
        val label = text ?: return
        val bounds = bounds
        val baseline = bounds.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2
        canvas.drawText(label, 0, label.length, bounds.exactCenterX(), baseline, textPaint)
    }
}
