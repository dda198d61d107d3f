package talreto

import android.util.Size
import app.picker.ClipInfo
import com.selletra.video.customsplit.AdvanceSplitActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The coroutine ExportActions kind 0 launches for the advanced split: the chosen [ranges] of
 * [clip] go to convertSplitCoroutine with what the export dialog gave ([copyOnly], [size],
 * [quality], [name]).
 */
class TextOverlayItem(
    private val activity: AdvanceSplitActivity,
    private val ranges: ArrayList<*>,
    private val clip: ClipInfo,
    private val copyOnly: Boolean,
    private val size: Size?,
    private val quality: Int,
    private val name: String,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        @Suppress("UNCHECKED_CAST")
        activity.convertSplitCoroutine(ranges as ArrayList<Segment>, clip, copyOnly, size, quality, name)
    }
}
