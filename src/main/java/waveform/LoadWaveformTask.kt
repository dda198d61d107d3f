package waveform

import android.graphics.BitmapFactory
import androidx.appcompat.app.AppCompatActivity
import app.ffmpeg.FfmpegRunner
import app.picker.ClipInfo
import com.selletra.video.split.AudioWaveformView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.coroutines.Continuation

/**
 * Loads the audio waveform of [clip] into [view]: ffmpeg draws the clip's audio as a picture
 * (showwavespic) [height] pixels high and as wide as the view, in the cache folder, and the view
 * shows it. A clip without audio, or a failed run, leaves the view empty.
 */
class LoadWaveformTask(
    private val host: AppCompatActivity,
    private val view: AudioWaveformView,
    private val clip: ClipInfo,
    private val height: Int,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val width = view.width.takeIf { it > 0 } ?: host.resources.displayMetrics.widthPixels
        val out = File(host.cacheDir, "waveform_${clip.uri.hashCode()}_${width}x$height.png")
        val bitmap = withContext(Dispatchers.IO) {
            if (!out.exists()) {
                FfmpegRunner.execute(
                    arrayOf(
                        "-y", "-i", clip.path, "-filter_complex",
                        "showwavespic=s=${width}x$height:colors=white", "-frames:v", "1", out.absolutePath
                    )
                )
            }
            if (out.exists()) BitmapFactory.decodeFile(out.absolutePath) else null
        }
        if (bitmap != null) view.setImageBitmap(bitmap)
    }
}
