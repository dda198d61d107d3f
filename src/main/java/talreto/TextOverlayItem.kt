package talreto

import android.util.Range
import android.util.Size
import app.cutter.events.CutVideoTask
import app.documents.MediaPaths
import app.picker.ClipInfo
import com.selletra.video.convert.ConvertService
import com.selletra.video.customsplit.AdvanceSplitActivity
import com.selletra.video.editor.R
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Export of the advanced split: each range of [ranges] (milliseconds of [clip]) becomes its own
 * file "<name>_1", "<name>_2", ... in the Split folder, cut by the cutter's engine (CutVideoTask)
 * in the convert service. [copyOnly] keeps the original streams (no re-encode); otherwise the
 * parts get [size] and bitrate [quality].
 */
class TextOverlayItem(
    private val activity: AdvanceSplitActivity,
    private val ranges: List<*>,
    private val clip: ClipInfo,
    private val copyOnly: Boolean,
    private val size: Size?,
    private val quality: Int,
    private val name: String,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val outputs = ArrayList<android.util.Pair<java.io.File, Range<Long>>>(ranges.size)
        ranges.forEachIndexed { index, range ->
            @Suppress("UNCHECKED_CAST")
            val part = range as Range<Long>
            outputs.add(android.util.Pair(MediaPaths.newSplitFile(name + "_" + (index + 1)), part))
        }
        if (outputs.isEmpty()) return
        val task = CutVideoTask(activity.getString(R.string.split), clip, outputs, copyOnly, size, quality)
        ConvertService.serviceLock.start(activity, task)
    }
}
