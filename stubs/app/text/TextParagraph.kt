// Stand-in for Compose text's AndroidParagraph (internal): holds the paragraph built with the
// public Paragraph(...) factory (Paragraph itself is a sealed interface).
package app.text

import androidx.compose.ui.text.Paragraph
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import app.paragraph.ParagraphLayoutInput

class TextParagraph(input: ParagraphLayoutInput, maxLines: Int, ellipsis: Boolean, constraints: Long) {
    @JvmField
    val paragraph: Paragraph = Paragraph(
        paragraphIntrinsics = input.intrinsics,
        constraints = Constraints(constraints),
        maxLines = maxLines,
        overflow = if (ellipsis) TextOverflow.Ellipsis else TextOverflow.Clip,
    )
}
