// Stand-in for Compose text's AndroidParagraphIntrinsics (internal), built with the public
// ParagraphIntrinsics(...) factory.
package app.paragraph

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ParagraphIntrinsics
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Density

class ParagraphLayoutInput(
    text: String,
    style: TextStyle,
    spanStyles: List<AnnotatedString.Range<SpanStyle>>,
    placeholders: List<AnnotatedString.Range<Placeholder>>,
    fontFamilyResolver: FontFamily.Resolver,
    density: Density,
) {
    @JvmField
    val intrinsics: ParagraphIntrinsics = ParagraphIntrinsics(text, style, spanStyles, placeholders, density, fontFamilyResolver)
}
