package app.text

import android.graphics.Typeface
import android.text.Spannable
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

/**
 * Styles the range [start, end) of [text]: each property set adds its span to that range.
 */
class SpanStyler(val text: Spannable, val start: Int, val end: Int) {

    /** Text size in sp. */
    var fontSize: Float = 0f
        set(value) {
            field = value
            text.setSpan(AbsoluteSizeSpan(Math.round(value), true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

    var textColor: Int = 0
        set(value) {
            field = value
            text.setSpan(ForegroundColorSpan(value), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

    /** Bold when true; false sets the normal style over the range. */
    var isBold: Boolean = false
        set(value) {
            field = value
            text.setSpan(
                StyleSpan(if (value) Typeface.BOLD else Typeface.NORMAL), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
}
