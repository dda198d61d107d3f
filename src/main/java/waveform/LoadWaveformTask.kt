package waveform

import android.graphics.BitmapFactory
import android.graphics.Color
import androidx.appcompat.app.AppCompatActivity
import app.ffmpeg.FfmpegRunner
import app.permissions.ViewUtils
import app.picker.ClipInfo
import com.selletra.video.split.AudioWaveformView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.coroutines.Continuation

/**
 * Loads the audio waveform of [clip] into [view] the way split/internal/WaveformCoroutine does
 * (its media task, app/audio/MediaTaskContinuation kind 1, is not in the build): ffmpeg draws the
 * clip's audio, mono at 8000 Hz, as one [width] x 180 cyan picture (showwavespic), the view shows
 * it, mirrored in right-to-left layouts (WaveformFlipCallback), and the picture file is deleted.
 * A clip without audio, or a failed run, leaves the view empty.
 */
class LoadWaveformTask(
    private val host: AppCompatActivity,
    private val view: AudioWaveformView,
    private val clip: ClipInfo,
    private val width: Int,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val out = File(host.externalCacheDir, "${System.currentTimeMillis()}.png")
        val bitmap = withContext(Dispatchers.IO) {
            FfmpegRunner.execute(
                arrayOf(
                    "-i", clip.path,
                    "-ar", "8000",
                    "-filter_complex", "[0:a]aformat=channel_layouts=mono,compand=gain=20,showwavespic=s=${width}x180:colors=#${Integer.toHexString(Color.CYAN).substring(2)}",
                    "-frames:v", "1",
                    out.absolutePath
                )
            )
            if (out.exists()) BitmapFactory.decodeFile(out.absolutePath) else null
        }
        if (bitmap != null) {
            view.setImageBitmap(bitmap)
            view.scaleX = if (ViewUtils.isRtl(view)) -1.0f else 1.0f
        }
        out.delete()
    }
}
