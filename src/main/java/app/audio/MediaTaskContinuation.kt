/*
 * Runs one of eleven suspending operations on a captured target, picked by the integer kind: kinds
 * 0 to 9 each cast the target to the type they expect, and every other kind treats it as a
 * CoroutineWorker. A target whose type does not match its kind fails at the cast with a
 * ClassCastException. The secondary constructor is the only way to set a non-zero width, and it
 * always pairs it with kind 1, which renders a waveform image of a clip with ffmpeg. Kind 1
 * returns a File, kind 2 returns what its deferred yields, kinds 0, 3 and 9 return what their call
 * returns, and the rest return Unit.
 */
package app.audio

import android.graphics.Color
import android.util.Log
import androidx.work.CoroutineWorker
import app.billing.ui.BillingManager
import core.AppContext
import app.crashlytics.CrashlyticsSubscriber
import app.crashlytics.SessionStore
import app.events.EventCollector
import app.events.MediaLoadTask
import app.ffmpeg.FfmpegCommands
import app.node.SuspendNode
import app.picker.ClipInfo
import app.permissions.ViewUtils
import app.compose.TagLinePreview
import app.compose.SplitCoroutine
import app.sessions.SessionDetails
import app.sessions.SessionSubscribers
import app.sessions.SubscriberName
import app.state.StateHost
import app.view.ViewHost
import com.selletra.video.picker.SinglePickerActivity
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.delay
import java.io.File

// Runs the suspending task selected by kind on the captured target
internal class MediaTaskContinuation(
    private val target: Any,
    private val kind: Int
) {
    // width of the waveform image, only used by kind 1
    private var width = 0

    /**
     * Fixes kind to 1, so the width reaches the waveform filter, and the clip becomes the target.
     */
    constructor(width: Int, clip: ClipInfo) : this(clip, 1) {
        this.width = width
    }

    suspend operator fun invoke(): Any? {

        return when (kind) {
            0 -> (target as LoaderHolder).loader.load()

            1 -> {
                val cacheDir = AppContext.get().externalCacheDir
                // the value is not used
                ViewUtils.textBounds
                // The name comes from the current time, so calls in different milliseconds write
                // to different files in the external cache.
                val file = File(cacheDir, com.bumptech.glide.c_2.q0(System.currentTimeMillis()) + ".png")
                val outputPath = file.absolutePath
                val clip = target as ClipInfo

                // Resamples the audio to 8000 Hz, mixes it down to mono and boosts it with a
                // compand gain of 20 before drawing. With a width of 600 the image size is
                // 600x180. Color.CYAN in hex is ff00ffff, and dropping the first two characters
                // removes the alpha, which leaves 00ffff.
                val command = arrayListOf(
                    "-i", clip.path,
                    "-ar", "8000",
                    "-filter_complex", "[0:a]aformat=channel_layouts=mono,compand=gain=20,showwavespic=s=${width}x180:colors=#${Integer.toHexString(Color.CYAN).substring(2)}",
                    "-frames:v", "1",
                    outputPath
                )
                FfmpegCommands.runSimpleCommand(
                    command,
                    "AudioWaveform"
                )
                // The value returned by runSimpleCommand is not checked, so the caller gets back
                // the file the command was told to write.
                file
            }

            2 -> {
                val client = BillingManager.client
                val request = target as TagLinePreview
                // The listener holds this deferred, and invoke stays suspended at await until the
                // deferred is completed.
                val deferred = CompletableDeferred<Unit>()
                val listener = TagLinePreview(1)
                listener.deferred = deferred
                client.enqueue(request, listener)
                deferred.await()
            }

            3 -> {
                // Waits 16 ms and then passes the current System.nanoTime to the callback as its
                // timestamp.
                delay(16)

                @Suppress("UNCHECKED_CAST")
                val frameCallback = target as (Long) -> Any?
                frameCallback.invoke(System.nanoTime())
            }

            4 -> {

                val node = target as SuspendNode
                // The node is passed to its own action.
                node.action(node)
                Unit
            }

            5 -> {
                val host = target as StateHost
                val controller = host.controller
                // Suspends until the updates deferred completes, and returns Unit rather than its
                // value.
                controller.updates.await()
                Unit
            }

            6 -> {
                val host = target as ViewHost
                val runner = host.runner
                runner.run()
                Unit
            }

            7 -> {
                val splitCoroutine = target as SplitCoroutine
                val events = splitCoroutine.events
                // collect suspends until the flow ends. Each element goes to an EventCollector
                // built with this SplitCoroutine and the kind 4.
                events.collect(EventCollector(splitCoroutine, 4))
                Unit
            }

            8 -> {
                val subscribers = SessionSubscribers.registeredSubscribers()
                val sessionId = target as String

                for (subscriber in (subscribers as Map<*, *>).values) {
                    // Every registered subscriber must be a CrashlyticsSubscriber, because any
                    // other type throws at this cast.
                    subscriber as CrashlyticsSubscriber
                    val message = "App Quality Sessions session changed: " + SessionDetails(sessionId)
                    // The message is built even when this check is false.
                    if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                        Log.d("FirebaseCrashlytics", message, null)
                    }

                    val store = subscriber.sessionStore
                    // Holding the store's lock keeps the check and the update together for any
                    // other code that locks the same store. A session id that is already current
                    // is not persisted again.
                    synchronized(store) {
                        if (store.currentSessionId != sessionId) {
                            SessionStore.persist(store.storage, store.appSessionId, sessionId)
                            store.currentSessionId = sessionId
                        }
                    }

                    // This line is logged for each subscriber, including those whose session id
                    // did not change.
                    Log.d(
                        "SessionLifecycleClient",
                        "Notified " + SubscriberName.CRASHLYTICS + " of new session " + sessionId
                    )
                }

                Unit
            }

            9 -> {
                val mediaType = (target as SinglePickerActivity).mediaType
                // The media type is read from the activity and passed into a MediaLoadTask, and
                // invoke returns whatever withIoContext returns.
                ViewUtils.withIoContext(MediaLoadTask(mediaType, 1, null))
            }

            else -> {
                val continuation = target as CoroutineWorker
                val innerContinuation = continuation.f
                // A throwable from either call below is caught and handed to j, so it never leaves
                // invoke.
                try {
                    innerContinuation.i(continuation.a())
                } catch (throwable: Throwable) {
                    innerContinuation.j(throwable)
                }
                Unit
            }
        }
    }
}
