/*
 * Two suspend helpers. WaveformCoroutine waits for a media task to produce a file for one clip and
 * loads it through Glide into the waveform view. IndexedCollectCoroutine drains one of several
 * sources into a shared channel, tagging each value with its index.
 */
package split.internal

import app.audio.MediaTaskContinuation
import app.picker.ClipInfo
import channel.UpdateChannel
import collectors.IndexedSender
import com.selletra.video.split.AudioWaveformView
import com.bumptech.glide.Glide
import dispatch.runSuspending
import androidx.appcompat.app.AppCompatActivity
import stream.ValueSource
import support.ChannelSupport
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

class WaveformCoroutine(
    private val host: AppCompatActivity,
    private val waveformView: AudioWaveformView,
    private val input: ClipInfo,
    private val index: Int,
) {
    suspend fun run() {
        // Throws ClassCastException if the task result is not a File.
        val file = runSuspending(MediaTaskContinuation(index, null, input)) as File
        Glide.with(host)
            .d()
            .load(file)
            .w(WaveformFlipCallback(waveformView, file))
            .into(waveformView)
    }

}

class IndexedCollectCoroutine(
    private val sources: Array<ValueSource>,
    private val index: Int,
    private val remaining: AtomicInteger,
    private val channel: UpdateChannel,
) {
    suspend fun run() {
        try {
            sources[index].collect(IndexedSender(channel, index))
        } finally {
            // The last source to finish closes the shared channel.
            if (remaining.decrementAndGet() == 0) {
                ChannelSupport.close(channel)
            }
        }
    }

}
