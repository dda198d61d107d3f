/*
 * Renders one thumbnail cell for a given index. It reads the position stored at that index and
 * shows an async image of the clip's uri, sized from SplitDimens and padded by 0.5dp. The image
 * uses a ThumbnailRequestBuilder that is remembered across recompositions.
 */
package talreto

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.selletra.video.customsplit.ThumbnailRequestBuilder
import imageloader.AsyncImages
import kotlin.jvm.internal.Lambda
import app.picker.ClipInfo

class ThumbnailCell(
    @JvmField val items: List<Any>,
    @JvmField val source: ClipInfo,
    @JvmField val context: Context,
    @JvmField val size: Float
) : Lambda<Unit>(4), (Any, Int, Composer, Int) -> Unit {
    override fun invoke(
        items: Any,
        index: Int,
        composer: Composer,
        dirty: Int
    ) {
        var dirty = dirty
        // When the bits under mask 14 are unset, records whether the items argument changed (4) or
        // not (2). Mask 112 does the same for index, using 32 or 16.
        if (dirty and 14 == 0) {
            dirty = dirty or if (composer.changed(items)) 4 else 2
        }
        if (dirty and 112 == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        // Skips only when the flags masked by 731 equal exactly 146 and the composer allows
        // skipping.
        if ((dirty and 731 xor 146) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The element comes from the items field, not the items parameter, and must be a
            // Number or a ClassCastException is thrown. Its long value is the position passed to
            // the builder.
            val pos = (this.items[index] as Number).toLong()
            composer.startReplaceableGroup(1044876809)
            val item = this.source
            val uri = item.uri
            val modifier = Modifier.size(SplitDimens.thumbnailSize.dp).padding(0.5.dp)
            composer.startReplaceableGroup(-1224400529)
            val invalid = composer.changedInstance(context) or composer.changedInstance(item) or
                    composer.changed(size) or composer.changed(pos)
            var cached = composer.rememberedValue()
            // A new builder is made when context, clip, size or position changes, or on first
            // composition when nothing is remembered yet.
            if (invalid || cached === Composer.Empty) {
                cached = ThumbnailRequestBuilder(this.context, item, this.size, pos)
                composer.updateRememberedValue(cached)
            }
            val requestBuilder = cached as Function1<*, *>
            composer.endReplaceableGroup()
            AsyncImages.image(uri, modifier, requestBuilder, composer, 432)
            composer.endReplaceableGroup()
        }
    }
}
