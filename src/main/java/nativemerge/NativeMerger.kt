package nativemerge

import android.util.Size
import app.compat.ResourceUtils
import app.ffmpeg.FfmpegCommands
import app.merger.ui.QualityLevel
import app.merger.ui.SequenceEntity
import media.MediaItem

/**
 * The merge screen's fallback when the GPU composer fails: the app's ffmpeg merge
 * (FfmpegCommands.mergeVideos) joins the clips at [resolution], its output reported through
 * ExportProgress. The ffmpeg merge sets its quality by level, so the highest is used and the
 * bitrate is not passed on.
 */
object NativeMerger {
    @JvmStatic
    fun merge(videos: List<MediaItem>, outPath: String, durationMs: Long, resolution: Size, @Suppress("UNUSED_PARAMETER") bitrate: Int) {
        val entities = ArrayList(videos.map { SequenceEntity(it.clip, 0L, 0L) })
        FfmpegCommands.mergeVideos(entities, null, outPath, durationMs, resolution, QualityLevel.High, null, null, emptyList())
    }

    @JvmStatic
    fun cancel() = ResourceUtils.cancelFFmpeg()
}
