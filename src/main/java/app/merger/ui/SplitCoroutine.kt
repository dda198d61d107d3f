package app.merger.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.Size
import app.image.ImageSizeCalculator
import app.callback.Task2
import app.ffmpeg.FfmpegCommands
import app.picker.ClipInfo
import com.selletra.video.merger.Sequence2Activity
import core.AppContext
import java.io.File
import java.io.FileOutputStream

/**
 * The merge export: every text overlay is drawn on a transparent frame-sized PNG, then one ffmpeg
 * run joins the clips (with their fades) at the resolution [targetWidth], mixes in [audio] and
 * lays the text images over their time ranges (FfmpegCommands.mergeVideos), writing [outputPath].
 * Progress and the result go through ExportProgress, as for the other ffmpeg exports.
 * [aspect], [bgState], [loudnorm] and [loudnormMx] are kept as the editor passed them; the ffmpeg
 * command uses the default black background.
 */
class SplitCoroutine(
    val clips: ArrayList<ClipInfo>,
    val audios: ArrayList<*>,
    val audio: ClipInfo?,
    val outputPath: String,
    val fastestClip: Long,
    val targetWidth: Int,
    val targetHeight: Int,
    val aspect: Any?,
    val quality: QualityLevel,
    val bgState: Any?,
    val loudnorm: Any?,
    val loudnormMx: Any?,
    val textItems: List<*>,
) : Task2 {

    fun outputFile(): File = File(outputPath)

    override fun start() {
        // The export dialog's pair arrives as (targetWidth, targetHeight): the chosen resolution
        // (the short side; 0 keeps the clips' own) and the video bitrate. The frame takes the
        // first clip's shape at that resolution.
        val first = clips.first()
        val size = ImageSizeCalculator.sizeFor(targetWidth, first) ?: Size(first.width, first.height)
        // the editor's entries carry the fades; a clip without one gets none
        val entities = ArrayList<SequenceEntity>()
        for (clip in clips) {
            val entity = Sequence2Activity.entities.firstOrNull { (it as SequenceEntity).mediaEntity == clip } as SequenceEntity?
            entities.add(entity ?: SequenceEntity(clip, 0L, 0L))
        }
        val assets = ArrayList<SequenceTextOverlayAsset>()
        val textDir = File(AppContext.context().cacheDir, "merge_text").apply { mkdirs() }
        try {
            textItems.forEachIndexed { index, item ->
                val overlay = item as SequenceTextOverlay
                val layout = measureOverlay(overlay, size.width, size.height) ?: return@forEachIndexed
                val bitmap = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888)
                drawOverlay(Canvas(bitmap), layout)
                val file = File(textDir, "text_$index.png")
                FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                bitmap.recycle()
                assets.add(SequenceTextOverlayAsset(overlay, file.absolutePath))
            }
            FfmpegCommands.mergeVideos(entities, audio, outputPath, fastestClip, size, quality, null, null, assets)
        } finally {
            assets.forEach { File(it.filePath).delete() }
        }
    }
}
