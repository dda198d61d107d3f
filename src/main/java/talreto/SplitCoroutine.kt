package talreto

import android.util.Pair
import android.util.Size
import app.callback.Task2
import app.cutter.events.CutVideoTask
import app.documents.MediaPaths
import app.picker.ClipInfo
import com.selletra.video.customsplit.AdvanceSplitActivity
import com.selletra.video.editor.R

/**
 * The advanced split's export task: each of [segments] of [sourceClip] becomes its own file
 * "<outputFileName>_1", "_2", ... in the Split folder, cut by the cutter's CutVideoTask in the
 * convert service. [keepOriginTrack] copies the original streams first; [gifSize] and
 * [outputFormat] are the size (null keeps the clip's) and the video bitrate the export dialog chose.
 */
fun SplitCoroutine(
    activity: AdvanceSplitActivity,
    segments: ArrayList<Segment>,
    sourceClip: ClipInfo,
    keepOriginTrack: Boolean,
    gifSize: Size?,
    outputFormat: Int,
    outputFileName: String
): Task2 = CutVideoTask(
    activity.getString(R.string.split),
    sourceClip,
    segments.mapIndexed { index, range -> Pair(MediaPaths.newSplitFile(outputFileName + "_" + (index + 1)), range) },
    keepOriginTrack,
    gifSize,
    outputFormat
)
