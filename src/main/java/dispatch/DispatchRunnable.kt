package dispatch

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.ViewGroup
import android.widget.ImageView

import androidx.work.impl.WorkDatabase

import com.applovin.adview.AppLovinAdView
import com.applovin.adview.AppLovinAdViewDisplayErrorCode
import com.applovin.adview.AppLovinAdViewEventListener
import com.applovin.adview.AppLovinFullscreenAdViewObserver
import com.applovin.impl.a1_2
import com.applovin.impl.g0
import com.applovin.impl.h2_2
import com.applovin.impl.l2_2
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.sdk.EventServiceImpl
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.impl.y1_2
import com.applovin.impl.z1_2
import com.applovin.sdk.AppLovinAd
import com.google.android.gms.internal.ads.uu
import com.google.android.ump.FormError
import com.inmobi.commons.core.configs.AdConfig
import com.inmobi.media.Se
import com.inmobi.media.Te
import com.inmobi.media.Y6
import com.inmobi.media.f7_2
import com.inmobi.media.s8_2
import com.inmobi.media.z5_2
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.vungle.ads.internal.VungleInitializer
import com.vungle.ads.internal.downloader.AssetDownloadListener
import com.vungle.ads.internal.downloader.DownloadRequest
import com.vungle.ads.internal.load.BaseAdLoader
import com.vungle.ads.internal.load.`BaseAdLoader$assetDownloadListener$1`
import com.vungle.ads.internal.load.`MraidJsLoader$downloadJs$1$2`
import com.vungle.ads.internal.model.AdPayload

import java.io.File

import app.callback.ExportProgress
import app.merger.ui.TextOverlayEditor
import app.reverse.TaskRunnable
import app.speed.ConstraintSetHolder
import app.speed.SpeedCurveTask
import core.AppContext
import backend.BackendImpl
import callbacks.ScheduleCallback
import androidx.work.Configuration as WorkConfiguration
import androidx.work.impl.Scheduler as WorkScheduler
import androidx.work.impl.Schedulers as WorkSchedulers
import androidx.work.impl.model.WorkGenerationalId
import initialization.InitCallback
import media.MimeTypeUtil
import event.EventContext
import runtime.EventRecord
import scheduling.EventScheduler

import kotlin.jvm.internal.Ref
import app.merger.ui.ToggleIconView
import com.selletra.video.background.ColorListView

import org.json.JSONObject

import transformer.EncoderFactory
import transformer.TransformerBuilder
import transformer.VideoEncoderSettings

// Runs one of several deferred calls; callSite selects which one and how the four arguments are cast.
class DispatchRunnable(
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
    val fourthArg: Any?,
    val callSite: Int,
) : Runnable {

    /**
     * Each call runs exactly one branch. The casts happen before the target call, so an argument
     * of the wrong type for the chosen callSite throws ClassCastException before anything runs.
     * Only cases 20 and 21 catch exceptions, and only inside their try blocks, after their casts;
     * every other branch lets exceptions reach the caller of run.
     */
    override fun run() {
        // Any callSite outside 0 to 21, negatives included, falls through to the else branch.
        // There it is cast as a colour-chip update.
        when (callSite) {
            0 -> {
                // The cast to List is unchecked, so a list holding other element types only fails
                // inside the loop, when an element is used as a Scheduler.
                val schedulers = firstArg as List<WorkScheduler>
                val workId = secondArg as WorkGenerationalId
                val configuration = thirdArg as WorkConfiguration
                val workDatabase = fourthArg as WorkDatabase
                // Cancelling comes before scheduling, so every scheduler in the list has dropped
                // this spec id before the same list is asked to schedule again. Only workSpecId is
                // passed; the generation in workId is not used here.
                for (scheduler in schedulers) {
                    scheduler.cancel(workId.workSpecId)
                }
                WorkSchedulers.schedule(configuration, workDatabase, schedulers)
            }
            // Cases 1 to 19 pass the four arguments straight to one static call each. They differ
            // only in the target, the casts and the argument order, so the order must match the
            // target's signature.
            1 -> a1_2.b(firstArg as a1_2, secondArg as com.applovin.impl.adview.a_2, thirdArg as Activity, fourthArg as String)
            2 -> {
                val presenter = firstArg as h2_2
                val container = secondArg as ViewGroup
                // The arguments are reordered here: the container taken from secondArg is passed
                // last, after the Activity and observer.
                h2_2.e(presenter, thirdArg as Activity, fourthArg as AppLovinFullscreenAdViewObserver, container)
            }
            3 -> com.applovin.impl.i.a(firstArg as com.applovin.impl.i, secondArg as com.applovin.impl.i.b_2, thirdArg as String, fourthArg as String)
            4 -> l2_2.r(firstArg as AppLovinAdViewEventListener, secondArg as AppLovinAd, thirdArg as AppLovinAdView, fourthArg as AppLovinAdViewDisplayErrorCode)
            5 -> MaxFullscreenAdImpl.g(firstArg as MaxFullscreenAdImpl, secondArg as Activity, thirdArg as Context, fourthArg as com.applovin.impl.h_2)
            6 -> MaxFullscreenAdImpl.d(firstArg as MaxFullscreenAdImpl, secondArg as String, thirdArg as String, fourthArg as Activity)
            7 -> {
                val consentFlow = firstArg as com.applovin.impl.privacy.cmp.a_2
                val formError = secondArg as FormError
                // Reordered as well: thirdArg and fourthArg go first, and the two values taken
                // from firstArg and secondArg go last.
                com.applovin.impl.privacy.cmp.a_2.g(thirdArg as g0, fourthArg as com.applovin.impl.privacy.cmp.a_2.a_3, consentFlow, formError)
            }
            8 -> EventServiceImpl.b(firstArg as EventServiceImpl, secondArg as String, thirdArg as MutableMap<*, *>, fourthArg as MutableMap<*, *>)
            9 -> com.applovin.impl.sdk.c_2.b(firstArg as com.applovin.impl.sdk.c_2, secondArg as java.io.File, thirdArg as com.applovin.impl.sdk.c_2.c_3, fourthArg as com.applovin.impl.sdk.c_2.a_2)
            10 -> ImageViewUtils.e(firstArg as String, secondArg as com.applovin.impl.sdk.k_2, thirdArg as ImageView, fourthArg as Uri)
            11 -> z1_2.a(firstArg as z1_2, secondArg as String, thirdArg as y1_2, fourthArg as JSONObject)
            12 -> VungleInitializer.a(firstArg as Context, secondArg as String, thirdArg as VungleInitializer, fourthArg as InitCallback)
            13 -> `BaseAdLoader$assetDownloadListener$1`.a(firstArg as File, secondArg as `BaseAdLoader$assetDownloadListener$1`, thirdArg as DownloadRequest, fourthArg as BaseAdLoader)
            14 -> `MraidJsLoader$downloadJs$1$2`.b(firstArg as File, secondArg as File, thirdArg as AdPayload, fourthArg as File)
            15 -> `MraidJsLoader$downloadJs$1$2`.a(firstArg as AssetDownloadListener.DownloadError, secondArg as DownloadRequest, thirdArg as AdPayload, fourthArg as File)
            16 -> Se.b(firstArg as com.inmobi.media.h_2, secondArg as AdConfig, thirdArg as Te, fourthArg as z5_2)
            17 -> f7_2.a(firstArg as f7_2, secondArg as Context, thirdArg as String, fourthArg as Y6)
            18 -> s8_2.a(firstArg as String, secondArg as s8_2, thirdArg as JSONObject, fourthArg as String)
            19 -> InMobiSdk.a(firstArg as Context, secondArg as SdkInitializationListener, thirdArg as String, fourthArg as JSONObject)
            // This branch configures a transformer, starts it on the task's composition and posts
            // handlerRunnable to the task's main handler. Every early exit or failure counts down
            // transformerDone so a thread waiting on it is released. The success path leaves the
            // countdown to other code.
            20 -> {
                val task = firstArg as SpeedCurveTask
                val outputFile = secondArg as File
                val presetFolder = thirdArg as String
                val handlerRunnable = fourthArg as uu

                // If the task is already cancelled, the latch is released without recording an
                // error and nothing is built.
                if (task.cancelled.get()) {
                    task.transformerDone.countDown()
                    return
                }

                try {
                    val encoderSettings = EncoderFactory(AppContext.get())
                    // Only the frame rate comes from the task; the other five settings are all -1.
                    val videoSettings = VideoEncoderSettings(task.outputFrameRate, -1, -1, -1, -1, -1)
                    encoderSettings.videoSettings = videoSettings
                    // videoSettings is assigned on the first factory before that factory is passed
                    // to the second one, which is the one the builder receives.
                    val encoderSettingsProvider = EncoderFactory(encoderSettings)

                    val transformerBuilder = TransformerBuilder(AppContext.get())
                    transformerBuilder.encoderFactory = encoderSettingsProvider
                    // The normalized string is the one that is both checked and assigned, so the
                    // builder gets exactly the checked value. The same pattern follows for audio.
                    val videoMimeType = MimeTypeUtil.normalize("video/avc")
                    com.bumptech.glide.c_2.O("Not a video MIME type: %s", videoMimeType, MimeTypeUtil.isVideo(videoMimeType))
                    transformerBuilder.videoMimeType = videoMimeType
                    val audioMimeType = MimeTypeUtil.normalize("audio/mp4a-latm")
                    com.bumptech.glide.c_2.O("Not an audio MIME type: %s", audioMimeType, MimeTypeUtil.isAudio(audioMimeType))
                    transformerBuilder.audioMimeType = audioMimeType
                    // This is 60000 ms, which is 60 seconds.
                    transformerBuilder.maxDelayMs = 60000L

                    val contextHolder = ConstraintSetHolder(task)
                    // The listener wraps the task and is added before build() is called.
                    transformerBuilder.listeners.add(contextHolder)

                    val processor = transformerBuilder.build()
                    // The processor is stored on the task before start(), so the reference is
                    // already in place once the export is running.
                    task.transformer = processor

                    val sourceComposition = task.buildComposition()
                    processor.start(sourceComposition, outputFile.absolutePath)

                    // Progress is reported as 0 only after start() has returned without throwing,
                    // and it is tagged with presetFolder and the output file's name.
                    ExportProgress.instance.notifyProgress(0f, presetFolder, outputFile.name)
                    // handlerRunnable is posted last, so it is only queued when every earlier step
                    // succeeded.
                    task.mainHandler.post(handlerRunnable)
                } catch (exception: Exception) {
                    task.error = exception
                    task.transformerDone.countDown()
                }
            }
            // This branch looks up the backend by request.backendName and reports the outcome to
            // target through onSchedule. Null means the event was handed on; a non-null value
            // carries the error.
            21 -> {
                val dispatcher = firstArg as EventScheduler
                val request = secondArg as EventContext
                val target = thirdArg as ScheduleCallback
                val payload = fourthArg as EventRecord

                try {
                    val transportFactory = dispatcher.backendRegistry.get(request.backendName)
                    // An unknown backend is reported, not thrown. For example, backendName "x"
                    // logs and delivers "Transport backend 'x' is not registered" as an
                    // IllegalArgumentException.
                    if (transportFactory == null) {
                        val message = "Transport backend '" + request.backendName + "' is not registered"
                        EventScheduler.logger.warning(message)
                        target.onSchedule(IllegalArgumentException(message))
                    } else {
                        // The registry entry must be a BackendImpl; any other type throws
                        // ClassCastException here, which the catch below logs and reports.
                        val prioritized = (transportFactory as BackendImpl).decorate(payload)
                        dispatcher.guard.runCriticalSection(TaskRunnable(dispatcher, request, prioritized, 7))
                        // onSchedule(null) runs only after runCriticalSection has returned, so
                        // success is signalled after the TaskRunnable (callSite 7) has been handed
                        // to the guard.
                        target.onSchedule(null)
                    }
                } catch (error: Exception) {
                    EventScheduler.logger.warning("Error scheduling event " + error.message)
                    target.onSchedule(error)
                }
            }
            else -> {
                // BooleanRef and ObjectRef are the boxes Kotlin uses for captured local vars, so
                // writing element updates the variable seen by the code that shares these boxes.
                // The flag is only cleared after updateColorChips returns; if that call throws,
                // the flag keeps its value.
                val flag = firstArg as Ref.BooleanRef
                TextOverlayEditor.updateColorChips(
                    secondArg as TextOverlayEditor,
                    thirdArg as Ref.ObjectRef<ToggleIconView>,
                    fourthArg as Ref.ObjectRef<ColorListView>
                )
                flag.element = false
            }
        }
    }
}
