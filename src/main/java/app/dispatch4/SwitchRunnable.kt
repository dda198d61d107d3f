/*
 * Runs one small task, picked by the integer type given to the constructor, against a target
 * object and a payload that each case casts to the types it expects. Nothing is stored between
 * runs: all state lives in the objects passed in, so the same class can be posted to any executor
 * or handler for any of the cases. If the type and the objects do not match, the casts throw
 * ClassCastException when run is called. The cases cover releasing a wake lock, finishing a job,
 * moving views, raising an upload's priority, passing errors to listeners, reporting editing and
 * playback metrics, and applying a player's playback update.
 */
package app.dispatch4

import android.app.job.JobParameters
import android.graphics.Bitmap
import android.graphics.Color
import android.media.metrics.MediaItemInfo
import android.media.metrics.NetworkEvent
import android.media.metrics.PlaybackErrorEvent
import android.media.metrics.PlaybackMetrics
import android.media.metrics.PlaybackStateEvent
import android.media.metrics.TrackChangeEvent
import android.os.PowerManager
import android.transition.TransitionManager
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.e1_2
import kotlin.Pair
import app.media2.EditingMetricsHelper
import app.guide.TaggedHandler
import executor.components.EventBus
import app.media2.BitmapConsumer
import app.media2.EditingCollector
import app.media2.EditingEventFactory
import app.media2.EditingMetricsCollector
import app.media2.EditingMetricsTask
import app.media2.MetricsBundle
import app.media2.MetricsRequest
import app.permissions.PreviewPopupShower
import app.permissions.ViewUtils
import app.preview.PreviewRenderer
import app.sender.PriorityRequestHolder
import app.session.SessionHolder
import app.timeline.ui.HorizontalScrollHolder
import app.transport.Priority
import app.transport.runtime.TaskRequest
import app.transport.runtime.TaskScheduler
import app.util.Closeables
import com.selletra.video.background.ColorListView
import com.selletra.video.gpuv.player.SequencePlayerView
import com.selletra.video.merger.Sequence2Activity
import com.selletra.video.picker.MultiPickerActivity
import com.selletra.video.picker.SinglePickerActivity
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.internal.ads.bf1
import com.google.android.gms.internal.ads.fc1
import com.google.android.gms.internal.ads.m9_2
import com.google.android.gms.internal.ads.qb0
import com.vungle.ads.internal.persistence.FilePreferences
import core.util.WakeLockHolder
import media.analytics.MetricsEventReporter
import media.common.ErrorEvent
import media.common.MediaPeriodInfo
import media.effect.ErrorForwarder
import media.effect.EventDispatcherHolder
import media.effect.EventListenerHolder
import media.effect.ResultListenerHolder
import media.effect.SafeRunnerHolder
import media.effect.SourceInfoHolder
import media.effect.ThrowingTask
import media.exoplayer.ExoPlayer2
import media.exoplayer.PlaybackInfoHolder
import media.exoplayer.PlaylistItemHolder
import media.exoplayer.TimelineHolder
import java.util.Arrays
import java.util.HashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A single Runnable that dispatches one of many small tasks, chosen by [type].
 */
class SwitchRunnable(val type: Int, val target: Any?, val payload: Any?) : Runnable {

    /**
     * The suppression covers the unchecked casts of the payload to HashMap<String, Any> and
     * List<Int>, which cannot be checked at run time because of type erasure.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Each branch reads target and payload only through its own casts. Any type outside 0 to
        // 26, including a negative one, falls to the else branch.
        when (type) {
            // The flag is read while holding the holder's monitor, so the check and the release
            // happen together with respect to other code that locks the same holder. A null wake
            // lock is skipped by the safe call.
            0 -> { val wakeLockHolder = target as WakeLockHolder; val released = payload as AtomicBoolean; synchronized(wakeLockHolder) { if (released.get()) { (wakeLockHolder.wakeLock as PowerManager.WakeLock?)?.release() } } }
            // Passing false to jobFinished tells the platform scheduler that the job needs no
            // reschedule.
            1 -> { val service = target as JobInfoSchedulerService; val jobParams = payload as JobParameters; JobInfoSchedulerService.a; service.jobFinished(jobParams, false) }
            // A pending preview that is already set is replaced by the item under the touch x. The
            // list then scrolls by x minus its left padding, truncated to int, so x 300.7 with
            // padding 40 scrolls 260 px.
            2 -> { val holder = target as HorizontalScrollHolder; val event = payload as MotionEvent; if (holder.pendingPreview != null) { holder.pendingPreview = holder.getFrameRecycler().itemAt(event.x); }; holder.getFrameRecycler().smoothScrollBy((event.x - holder.getFrameRecycler().paddingLeft).toInt(), 0) }
            3 -> {
                val activity = target as Sequence2Activity; val anchor = payload as FrameLayout; Sequence2Activity.sequenceList
                // Before layout the height is zero, which would make the scale division below
                // meaningless.
                if (activity.getContainer().width != 0 && activity.getContainer().height != 0) { // only once the container has been laid out
                    val sourceLocation = IntArray(2); activity.getContainer().getLocationOnScreen(sourceLocation)
                    val targetLocation = IntArray(2); anchor.getLocationOnScreen(targetLocation)
                    val listLocation = IntArray(2); activity.getBinding().mediaList.getLocationOnScreen(listLocation)
                    // The container may not rise above this line, which sits 8 dp below the bottom
                    // of the media list. With the list at y 100, height 200 and 8 dp rounding to
                    // 24 px, topLimit is 324.
                    val topLimit = listLocation[1] + activity.getBinding().mediaList.height + ViewUtils.dpToPxRounded(8)
                    // This is the space between topLimit and 12 dp above the anchor. With the
                    // anchor at y 1000 and 12 dp as 36 px, it is 1000 - 36 - 324 = 640.
                    val allowedHeight = targetLocation[1] - ViewUtils.dpToPxRounded(12) - topLimit
                    if (allowedHeight > 0) {
                        // The scale is capped at 1, so the container only shrinks. A 1280 px
                        // container with 640 px of space scales to 0.5.
                        val scale = kotlin.math.min(1F, allowedHeight.toFloat() / activity.getContainer().height)
                        // The pivot is set to the centre below, so scaling keeps the centre in
                        // place and only the translation moves it. Continuing the example, a
                        // container top of 200 gives a centre of 840 and a targetY of 644, a
                        // translation of -196.
                        val containerCenterY = sourceLocation[1] + activity.getContainer().height / 2F
                        val targetY = topLimit + allowedHeight / 2F
                        activity.getContainer().pivotX = activity.getContainer().width / 2F
                        activity.getContainer().pivotY = activity.getContainer().height / 2F
                        // Both axes use the same factor, so the aspect ratio is kept. The
                        // animation starts from whatever translation and scale are current.
                        activity.getContainer().animate().translationY(targetY - containerCenterY).scaleX(scale).scaleY(scale).setDuration(220).start()
                    }
                }
            }
            4 -> {
                val priorityHolder = target as PriorityRequestHolder
                val latch = payload as CountDownLatch
                try {
                    val request = priorityHolder.request
                    // The request is rebuilt with Priority.HIGHEST before it is handed to the
                    // scheduler's uploader.
                    val prioritized = (request.b as TaskRequest).withPriority(Priority.HIGHEST)
                    // Any Exception from fetching, rebuilding or uploading is swallowed, so
                    // control always reaches the countDown.
                    TaskScheduler.getInstance().uploader.upload(prioritized, 1)
                } catch (ignore: Exception) {

                }
                // This runs after the try, so a thread waiting on the latch is released whether or
                // not the upload threw.
                latch.countDown()
            }
            // The map is handed on as it is. What is written is decided by FilePreferences.a.
            5 -> FilePreferences.a(target as FilePreferences, payload as HashMap<String, Any>)
            // The exception is wrapped in an ErrorEvent with the same fixed long constant that
            // cases 8 and 11 pass.
            6 -> { val resultHolder = target as ResultListenerHolder; val exception = payload as Exception; resultHolder.listener.onError(ErrorEvent.from(exception, -9223372036854775807L)) }
            // Only the metadata of the event's MediaPeriodInfo is passed to the output.
            7 -> { val sourceInfo = target as SourceInfoHolder; val event = payload as m9_2; val mediaPeriodInfo = event.c as MediaPeriodInfo; sourceInfo.output.onInfoChanged(mediaPeriodInfo.metadata) }
            8 -> { val eventListener = target as EventListenerHolder; val error = payload as ExceptionHolder; eventListener.listener.onError(ErrorEvent.from(error, -9223372036854775807L)) }
            9 -> { val eventListener = target as EventListenerHolder; val error = payload as ErrorEvent; eventListener.listener.onError(error) }
            // The two parts of the pair go to onInfo, not onError.
            10 -> { val eventListener = target as EventListenerHolder; val errorInfo = payload as ErrorInfo; eventListener.listener.onInfo(errorInfo.first, errorInfo.second) }
            11 -> { val eventListener = target as EventListenerHolder; val exception = payload as InterruptedException; eventListener.listener.onError(ErrorEvent.from(exception, -9223372036854775807L)) }
            12 -> { val handler = target as EventDispatcherHolder; val error = payload as ErrorEvent; handler.listener.onError(error) }
            13 -> { val holder = target as androidx.recyclerview.widget.c_2; val error = payload as ErrorEvent; (holder.c as ErrorForwarder).listener.onError(error) }
            // Only Exception subclasses thrown by the task go to onException. Errors propagate out
            // of run.
            14 -> { val safeRunner = target as SafeRunnerHolder; val task = payload as ThrowingTask; try { task.run() } catch (e: Exception) { safeRunner.onException(e) } }
            // The request is not handled here. It is wrapped in a TaggedHandler of type 7 and
            // passed on, with -1 as the first argument.
            15 -> { val metricsDispatcher = target as e1_2; val request = payload as MetricsRequest; (metricsDispatcher.b as qb0).e(-1, TaggedHandler(7, metricsDispatcher, request)) }
            // The bitmap goes straight to the consumer. Ownership of the bitmap passes to it.
            16 -> (target as BitmapConsumer).accept(payload as Bitmap)
            17 -> {
                val task = target as EditingMetricsTask; val session = payload as SessionHolder
                val targetHolder = task.targetHolder
                // A snapshot of the session state is taken once and written into the result
                // builder together with the two ids.
                val sessionState = session.snapshot()
                val sessionIds = task.sessionIds
                val collectorId = sessionIds.collectorId as String; val sessionId = sessionIds.sessionId as String
                val metricsBundle = targetHolder.target as MetricsBundle
                val resultBuilder = metricsBundle.resultBuilder
                EditingMetricsHelper.record(resultBuilder, sessionState, collectorId, sessionId)
                val collectorRef = metricsBundle.collectorRef
                val result = resultBuilder.b()
                val collector = collectorRef.collector as EditingCollector
                // prepare is called before a TaggedHandler of type 9 carrying the built result is
                // posted to the collector's handler.
                collector.prepare()
                collector.handler.e(-1, TaggedHandler(9, collectorRef, result))
                // The ended event is built and sent only while the collector reports. Otherwise
                // only activeExport is cleared.
                if (collector.isReporting()) {
                    val metricsCollector = collector.metricsCollector
                    val state = metricsCollector.state
                    val builder = EditingEventFactory.newEndedEventBuilder(metricsCollector.endReason(1))
                    metricsCollector.fill(builder, result)
                    // Each input of the result becomes a MediaItemInfo that is added to the
                    // builder in order, followed by the exporter info.
                    val mediaItemInfos = EditingMetricsCollector.toMediaItemInfos(result.inputs)
                    for (i in 0 until mediaItemInfos.size) {
                        bf1.m(builder, mediaItemInfos[i] as MediaItemInfo)
                    }
                    bf1.u(builder, EditingMetricsCollector.exporterInfo(result))
                    val event = builder.build()
                    // The reported flag lets the ended event go out at most once per state. The
                    // flag is set only after a session existed to receive it, so a missing session
                    // leaves it false.
                    if (!state.reported) {
                        val editingSession = state.session
                        if (editingSession != null) {
                            editingSession.reportEditingEndedEvent(event)
                            state.reported = true
                        }
                    }
                    // The state is closed whether or not the event was sent. A failure is logged
                    // and does not stop activeExport from being cleared.
                    try {
                        Closeables.close(state)
                    } catch (e: Exception) {
                        Logger.warn("EditingMetricsCollector", "error while closing the metrics reporter", e)
                    }
                }
                // This runs in every path through this case, so the collector never keeps the
                // finished export.
                collector.activeExport = null
            }
            18 -> {
                val player = target as ExoPlayer2; val update = payload as fc1
                // These defaults mean no position discontinuity, no window index and the fixed
                // unset position value. Only the branches below change them.
                var positionDiscontinuity = true; var windowIndex = -1; var windowStartPositionUs = -9223372036854775807L
                // The count is lowered by update.b. The playback info is applied only once the
                // count reaches zero, so with 3 pending and update.b of 1 the count becomes 2 and
                // nothing else happens.
                player.pendingOperationAcks -= update.b; val pendingAcks = player.pendingOperationAcks
                // A set discontinuity flag and its reason persist across updates until the apply
                // below resets the flag.
                if (update.c) { player.pendingDiscontinuityReason = update.d; player.pendingDiscontinuity = true }
                if (pendingAcks == 0) {
                    val info = update.e as PlaybackInfoHolder; val newTimeline = info.timeline
                    // When the timeline changes from non-empty to empty, the masking window is
                    // cleared to index -1 at 0 ms.
                    if (!player.playbackInfo.timeline.isEmpty() && newTimeline.isEmpty()) { player.maskingWindowIndex = -1; player.maskingWindowPositionMs = 0L }
                    if (!newTimeline.isEmpty()) { // refresh the playlist items' timelines
                        val list = Arrays.asList(*(newTimeline as TimelineHolder).timelines)
                        // The asserted size match lets each playlist item take the timeline at the
                        // same index.
                        com.bumptech.glide.c_2.Y(list.size == player.playlistItems.size); for (i in list.indices) { (player.playlistItems[i] as PlaylistItemHolder).timeline = list[i]
                        }
                    }
                    if (player.pendingDiscontinuity) {
                        val bothEmpty = info.timeline.isEmpty() && player.playbackInfo.timeline.isEmpty()
                        val samePeriod = info.periodId.matches(player.playbackInfo.periodId); val samePosition = info.discontinuityStartPositionUs == player.playbackInfo.positionUs
                        // No discontinuity is reported when both timelines are empty, or when the
                        // period matches and the start position equals the current position.
                        if (bothEmpty || (samePeriod && samePosition)) positionDiscontinuity = false
                        if (positionDiscontinuity) {
                            windowIndex = player.currentWindowIndex()
                            if (!newTimeline.isEmpty() && !info.periodId.isAd()) {
                                val periodId = info.periodId
                                val startPositionUs = info.discontinuityStartPositionUs
                                val periodUid = periodId.uid
                                val period = player.period; newTimeline.getPeriodByUid(periodUid, period)
                                // For a content period the window position is the period start
                                // plus the period's offset in its window, so 5,000,000 us at
                                // offset 0 stays 5,000,000. Ads and empty timelines use the raw
                                // start position.
                                windowStartPositionUs =
                                    startPositionUs + period.positionInWindowUs
                            } else windowStartPositionUs = info.discontinuityStartPositionUs
                        }
                    } else {
                        // Without a pending discontinuity the defaults are restored explicitly
                        // before the apply.
                        windowIndex = -1; windowStartPositionUs = -9223372036854775807L; positionDiscontinuity = false
                    }
                    // The flag is cleared before updatePlaybackInfo, so the next batch of updates
                    // starts clean. The stored reason is left as it is.
                    player.pendingDiscontinuity = false
                    player.updatePlaybackInfo(info, 1, positionDiscontinuity, player.pendingDiscontinuityReason, windowStartPositionUs, windowIndex, false)
                }
            }
            // Drawing the frame onto the player view is done by PreviewRenderer.
            19 -> { PreviewRenderer.showFrame(target as SequencePlayerView, payload as Bitmap) }
            // When the first button is visible, a click on it wins. Otherwise the index of
            // Color.BLACK is selected, and that index is -1 if black is not in the list.
            20 -> { val view = target as ColorListView; val list = payload as List<Int>; val firstButton = view.firstButton; if (firstButton.visibility == View.VISIBLE) firstButton.callOnClick() else { view.dataAdapter.select(list.indexOf(Color.BLACK)) } }
            // The subtitle is set from the pair's first element, then the preview hint is posted
            // with the toolbar as its anchor.
            21 -> { val picker = target as MultiPickerActivity; val pair = payload as Pair<*, *>; MultiPickerActivity.requestCode; picker.getToolbar().subtitle = pair.first as CharSequence?; val toolbar = picker.getToolbar(); EventBus.post("hintPreviewVideo", PreviewPopupShower(1, toolbar)) }
            // This matches case 21 but also starts a delayed transition on the toolbar, and it
            // skips the hint when mode is 3.
            22 -> { val picker = target as SinglePickerActivity; val pair = payload as Pair<*, *>; SinglePickerActivity.requestCode; picker.getToolbar().subtitle = pair.first as CharSequence?; TransitionManager.beginDelayedTransition(picker.getToolbar()); if (picker.mode != 3) { SinglePickerActivity.requestCode; val toolbar = picker.getToolbar(); EventBus.post("hintPreviewVideo", PreviewPopupShower(1, toolbar)) } }
            // Cases 23 to 26 and the else branch each forward one kind of media metrics object to
            // the reporter's playbackSession through the matching report method.
            23 -> { val collector = target as MetricsEventReporter; val event = payload as TrackChangeEvent; collector.playbackSession.reportTrackChangeEvent(event) }
            24 -> { val eventCollector = target as MetricsEventReporter; val event = payload as NetworkEvent; eventCollector.playbackSession.reportNetworkEvent(event) }
            25 -> { val reporter = target as MetricsEventReporter; val event = payload as PlaybackErrorEvent; reporter.playbackSession.reportPlaybackErrorEvent(event) }
            26 -> { val reporter = target as MetricsEventReporter; val metrics = payload as PlaybackMetrics; reporter.playbackSession.reportPlaybackMetrics(metrics) }
            else -> { val reporter = target as MetricsEventReporter; val event = payload as PlaybackStateEvent; reporter.playbackSession.reportPlaybackStateEvent(event) }
        }
    }
}
