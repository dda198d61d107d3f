package editor.text

import utils.MathUtils
import com.google.android.gms.internal.ads.v51
import app.util2.ColorStateListFactory
import z1.AnnotatedText
import z1.TextRanges

class TextFieldValue(text: AnnotatedText, selection: Long) {

    /**
     * the text, annotated with formatting information
     */
    @JvmField
    val text: AnnotatedText

    /**
     * the selection or cursor
     */
    @JvmField
    val selection: Long

    // The selection is packed as start in the high and end in the low 32 bits, and is clamped to the text bounds.
    init {
        val length = text.text.length
        val start = (selection shr 32).toInt()
        val end = (selection and 0xffffffffL).toInt()
        // Both ends are clamped independently, so a start past the end stays reversed; for length
        // 5, (7, 2) becomes (5, 2).
        val newStart = MathUtils.coerceIn(start, 0, length)
        val newEnd = MathUtils.coerceIn(end, 0, length)

        this.text = text
        // The original packed value is kept when nothing was clamped, and is only repacked when an
        // end moved.
        this.selection = if (newStart != start || newEnd != end) {
            ColorStateListFactory.textRange(newStart, newEnd)
        } else {
            selection
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextFieldValue) return false

        if (selection != other.selection) {
            return false
        }

        // Selection is compared before text because comparing two longs costs less than comparing
        // annotated text.
        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        // Hash combines text and selection, matching the two fields compared in equals.
        var result = text.hashCode() * 31
        result = v51.j(result, 31, selection)
        return result
    }

    override fun toString(): String {
        return "TextFieldValue(" +
                "text='$text', " +
                "selection=${TextRanges.format(selection)}, " +
                "composition=null" +
                ")"
    }
}
