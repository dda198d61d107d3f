/*
 * Exports a clip re-timed by a speed curve and reports the outcome through ExportProgress.
 * execute, on a worker thread, creates the output file, posts a DispatchRunnable to the main
 * looper and blocks on transformerDone, then decides from cancelled, error and the file's size how
 * to report. buildComposition wraps the curve in a Clock and builds a one-item, one-sequence
 * composition around it; cancel flags cancellation and posts its own work to the main looper.
 */
package app.speed

import android.os.Handler
import android.os.Looper
import android.util.Size
import app.callback.ExportProgress
import app.callback.Task2
import app.dispatch.MiscTaskRunnable
import app.dispatch.MultiCaseRunnable
import app.documents.MediaPaths
import app.permissions.ViewUtils
import app.picker.ClipInfo
import com.selletra.video.editor.R
import com.google.android.gms.internal.ads.gz
import com.google.android.gms.internal.ads.uu
import com.google.android.gms.internal.ads.yt
import dispatch.DispatchRunnable
import app.compat.ResourceUtils
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean
import q4.a0_2
import q4.b0_2
import q4.c0_2
import q4.e0_2
import q4.g0
import q4.j0_2
import q4.k1_2
import q4.x0_2
import q4.z_2
import text.HashUtils
import rh.Clock
import t4.f0_2
import x4.y0_2
import x6.r1_2
import yf.e1_2
import yf.l0_2
import yf.p0_2
import yf.q1_2

class SpeedCurveTask(
    @JvmField val clip: ClipInfo,
    @JvmField val curveSpec: CurveSpeedSpec,
    @JvmField val outputName: String,
    @JvmField val outputSize: Size?,
    @JvmField val outputFrameRate: Int,
    @JvmField val includeAudio: Boolean
) : Task2 {
    @JvmField var transformer: r1_2? = null
    /**
     * Read on the worker thread right after the latch; any non-null value is rethrown so execute
     * takes the failure path.
     */
    @Volatile @JvmField var error: Exception? = null
    @JvmField val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Shared by cancel and execute; once set, a finished export is deleted and reported as
     * cancelled.
     */
    @JvmField val cancelled = AtomicBoolean()
    @JvmField val transformerDone = CountDownLatch(1)

    override fun execute() {
        // execute blocks while the work it posts runs on the main looper, so calling it from the
        // main thread fails here with IllegalStateException.
        check(Looper.myLooper() != Looper.getMainLooper())
        val outputFile = try {
            MediaPaths.videoUri
            MediaPaths.newFastForwardFile(outputName, "mp4")
        } catch (e: Exception) {
            // Nothing has been posted yet, so the export is reported finished at once with the
            // current cancel flag.
            ViewUtils.logDebug(TAG, HashUtils.appendError(e, StringBuilder("Cannot create curve output: ")))
            ExportProgress.instance.notifyComplete(cancelled.get())
            return
        }
        val progressMessage = ResourceUtils.formatStringRes(R.string.adjust_speed)
        val listener = gz(11)
        val onFinished = uu(this, listener, kotlin.jvm.internal.Ref.LongRef(), progressMessage, outputFile, 3)

        try {
            mainHandler.post(DispatchRunnable(this, outputFile, progressMessage, onFinished, 20))
            transformerDone.await()
            error?.let { throw it }

            when {
                cancelled.get() -> {
                    outputFile.delete()
                    ExportProgress.instance.notifyComplete(true)
                }
                // Success needs a regular, non-empty file; anything else is treated as a failure.
                outputFile.isFile && outputFile.length() > 0L -> {
                    ExportProgress.instance.notifyComplete(false, outputFile.absolutePath)
                }
                else -> throw IllegalStateException("Curve export produced no media")
            }
        } catch (e: Exception) {
            error = e
            // An interrupted wait cancels the work and restores the thread's interrupt flag so
            // callers still see it.
            if (e is InterruptedException) {
                cancel()
                Thread.currentThread().interrupt()
            }
            outputFile.delete()
            ViewUtils.logDebug(TAG, "Curve export failed: ${e.message}")
            ExportProgress.instance.notifyComplete(cancelled.get())
        } finally {
            // Runs on every path once the file exists, handing onFinished and the file back to the
            // main looper.
            mainHandler.post(MultiCaseRunnable(this, onFinished, outputFile, 8))
        }
    }

    // Builds a single-item composition whose timing follows the speed curve.
    fun buildComposition(): x6.n_2 {
        val trackType = 2
        // lazyNormalized must already hold a SpeedCurve; the cast throws otherwise.
        val curve = curveSpec.lazyNormalized.value as SpeedCurve
        val timeRemap = Clock(curve)
        val emptyItems = e1_2.e
        val clippingBuilder = b0_2()
        val requestMetadata = e0_2.a
        val uri = clip.uri
        val liveConfigBuilder = yt(1)
        liveConfigBuilder.b(f0_2.K(clip.durationMs))
        val liveConfig = z_2(liveConfigBuilder).a()
        val localConfig = if (uri != null) {
            q4.d0_2(uri, null, null, Collections.EMPTY_LIST, emptyItems, null, -9223372036854775807L)
        } else {
            null
        }
        val mediaItem = g0("", a0_2(liveConfig), localConfig, c0_2(clippingBuilder), j0_2.C, requestMetadata)

        val itemBuilder = x6.z_2()
        itemBuilder.a = mediaItem
        itemBuilder.d = if (localConfig == null) -9223372036854775807L else f0_2.K(localConfig.f)
        itemBuilder.e = -2147483647
        val defaultEffects = x6.g0.c
        itemBuilder.f = defaultEffects
        itemBuilder.g = x0_2.c
        itemBuilder.h = emptyItems
        val itemDurationUs = clip.durationMs * 1_000L
        com.bumptech.glide.c_2.P(itemDurationUs > 0L)
        // Overrides the duration set from localConfig with the clip's duration in microseconds, so
        // 2_500 ms becomes 2_500_000.
        itemBuilder.d = itemDurationUs
        // b is set when audio is excluded, and the sequence below is built differently for the two
        // cases.
        itemBuilder.b = !includeAudio
        // Replaces the default x0_2.c assigned above with one carrying the curve-backed Clock.
        itemBuilder.g = x0_2(timeRemap, true)
        val size = outputSize
        if (size != null) {
            val videoEffects = listOf(y0_2.f(size.width, size.height))
            itemBuilder.f = x6.g0(emptyList(), videoEffects)
        }

        val items = listOf(x6.a0_2(itemBuilder))
        val sequence = if (includeAudio) {
            val sequenceBuilder = x6.b0_2(p0_2.o(2, 1, trackType))
            (sequenceBuilder.a as yf.j0_2).c(items)
            x6.c0_2(sequenceBuilder)
        } else {
            val sequenceBuilder = x6.b0_2(q1_2(trackType))
            (sequenceBuilder.a as yf.j0_2).c(items)
            x6.c0_2(sequenceBuilder)
        }

        val moreSequences = arrayOf<x6.c0_2>()
        val sequencesBuilder = yf.j0_2(4, 1)
        sequencesBuilder.b(sequence)
        sequencesBuilder.k(*moreSequences)
        val sequences = sequencesBuilder.l()
        val compositionBuilder = x6.n_2()
        com.bumptech.glide.c_2.L(
            "The composition must contain at least one EditedMediaItemSequence.",
            !sequences.isEmpty()
        )
        compositionBuilder.b = l0_2.p(sequences)
        compositionBuilder.c = k1_2.d
        compositionBuilder.d = defaultEffects
        return compositionBuilder.a()
    }

    override fun cancel() {
        // Once the latch is at zero the export is over, so a late cancel changes nothing.
        if (transformerDone.count == 0L) return
        cancelled.set(true)
        mainHandler.post(MiscTaskRunnable(this, 18))
    }

    private companion object {
        private const val TAG = "SpeedCurveTask"
    }
}
