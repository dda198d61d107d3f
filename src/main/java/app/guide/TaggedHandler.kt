/*
 * Implements many single-method callbacks in one class. Each branch casts the untyped target to
 * the type it expects, so a handler works only when built with the target type that its tag and
 * called method imply. onResult, execute and invoke switch on tag, while the other callbacks
 * ignore it. A wrong target type fails with a ClassCastException when the callback runs, not at
 * construction.
 */
package app.guide

import com.chad.library.adapter.base.listener.OnItemClickListener as OnItemClick
import com.chad.library.adapter.base.listener.OnItemLongClickListener as OnItemLongClick
import analytics.AnalyticsSource
import analytics.PlaybackStats
import android.media.MediaCodecInfo
import android.view.View
import app.billing.ui.BillingManager
import callbacks.ExitActions
import colors.ColorActions
import app.background.ui.ColorListAdapter as ColorAdapter
import com.selletra.video.background.BackgroundActivity
import com.selletra.video.background.ColorListView
import com.selletra.video.main.MainActivity
import com.selletra.video.picker.MultiPickerActivity
import com.google.android.gms.internal.ads.fs
import com.google.android.gms.internal.ads.ib1
import com.google.android.gms.internal.ads.ih_2
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.library.ad.core.BaseAdView
import com.library.ad.exit.DialogMainExit
import dialogs.ConfirmDialogs
import engine.EngineCore
import engine.VideoSizeListener
import event.EventContext
import guard.GuardedSection
import androidx.core.view.OnApplyWindowInsetsListener as InsetsListener
import androidx.core.view.WindowInsetsCompat as WindowInsetsHolder
import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import media.MediaInfo
import media.PlaybackSettings
import media.PlayerListener
import media.StateSnapshot
import media.TrackSet
import media.VideoDimensions
import host.BackEvent
import pickerui.MediaGridPage
import pickerui.MediaItem
import player.PlayerHolder
import preview.MediaPreviewDialog
import query.StoreQuery
import registration.RegistrationResult
import runtime.UploadScheduler
import runtime.ValueHolder
import snapshot.SnapshotState
import store.EventStore
import sync.PendingResult
import text.CaptionGroup
import transform.EncoderRanking
import transform.ProgressSink
import transform.TransformState
import app.media.ResultCallback
import app.media.BaseMediaActivity as BaseScreen
import util.ListenerEvent
import util.PostedTask
import util.Receiver

class TaggedHandler(val target: Any?, val tag: Int) : ResultCallback, GuardedSection,
    SuccessContinuation<Any?, Any?>, VideoSizeListener, EncoderRanking, ListenerEvent, Receiver, OnItemClick,
    OnItemLongClick, InsetsListener {

    /**
     * extra is dropped; only target and tag are kept.
     */
    constructor(tag: Int, target: Any?, extra: Any?) : this(target, tag)

    /**
     * source is not stored; the handler behaves as if it were built with target and tag alone.
     */
    constructor(source: AnalyticsSource, target: Any?, tag: Int) : this(target, tag)

    /**
     * target must be the MIME type string. Encoders that support variable bitrate mode score 0,
     * and all others score Int.MAX_VALUE.
     */
    override fun score(info: MediaCodecInfo): Int {
        val mimeType = target as String
        val encoderCapabilities = info.getCapabilitiesForType(mimeType).encoderCapabilities
        if (encoderCapabilities.isBitrateModeSupported(MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_VBR)) {
            return 0
        }
        return Int.MAX_VALUE
    }

    /**
     * target must be a ProgressSink and value must be a TransformState.
     */
    override fun accept(value: Any?) {
        (target as ProgressSink).deliver(value as TransformState)
    }

    override fun onVideoDimensions(size: VideoDimensions) {
        // target holds the EngineCore inside a ValueHolder; the size is forwarded on the core's
        // executor rather than on the calling thread.
        val core = (target as ValueHolder).value as EngineCore
        core.executor.execute(PostedTask(12, core, size))
    }

    override fun onResult(event: BackEvent) {
        // Tag 0 shows the main exit dialog, 18 confirms or closes the background screen, and every
        // other tag treats target as the multi-picker.
        when (tag) {
            0 -> {
                val activity = target as MainActivity
                val config = BaseAdView.FrameConfig()
                DialogMainExit.show(activity, BillingManager.isVip, config, ExitActions(9))
            }
            18 -> {
                val activity = target as BackgroundActivity
                // Unsaved changes ask for confirmation first; otherwise the screen closes
                // immediately.
                if (activity.hasChanged) {
                    ConfirmDialogs.confirmExit(activity, ColorActions(activity, 2))
                } else {
                    activity.finish()
                }
            }
            else -> {
                val activity = target as MultiPickerActivity
                // With a selection, back confirms it instead of closing.
                if (activity.hasSelection) {
                    activity.confirmSelection(true)
                } else {
                    activity.finish()
                }
            }
        }
    }

    // Removes the first registration of the held observer
    fun dispose() {
        val observer = target as Function2<*, *, *>
        // The read and reassignment happen under SnapshotState.lock, so another update made under
        // the same lock cannot be lost between the read and the write.
        synchronized(SnapshotState.lock) {
            SnapshotState.applyObservers = SnapshotState.applyObservers - observer
        }
    }

    override fun onItemClick(adapter: ItemAdapter<*, *>, view: View, position: Int) {
        val colorListView = target as ColorListView
        ColorAdapter.onItemClicked(colorListView.dataAdapter, position, view, 4)
    }

    override fun execute(): Any? {
        when (tag) {
            1 -> {
                val store = (target as ih_2).i as EventStore
                val database = store.getDatabase()
                // Both statements run in one transaction: if either throws,
                // setTransactionSuccessful is skipped and endTransaction rolls both back.
                database.beginTransaction()
                try {
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    // The timestamp from the store clock's time() is concatenated directly into
                    // the SQL.
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.time())
                        .execute()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return null
            }
            else -> {
                // Any tag other than 1 expects an fs target whose c is the EventStore and whose d
                // is the UploadScheduler.
                val initializer = target as fs
                @Suppress("UNCHECKED_CAST")
                for (context in (initializer.c as EventStore).runInTransaction(StoreQuery(22)) as Iterable<EventContext>) {
                    (initializer.d as UploadScheduler).schedule(context, 1, false)
                }
                return null
            }
        }
    }

    override fun onItemLongClick(adapter: ItemAdapter<*, *>, view: View, position: Int): Boolean {
        val page = target as MediaGridPage
        // If the item at that position is not a MediaItem, this returns false and leaves the long
        // press unconsumed.
        val item = adapter.data[position] as? MediaItem ?: return false
        // Only type 1 opens a preview, but any MediaItem returns true.
        if (item.type == 1) {
            MediaPreviewDialog(page.host, item).show()
        }
        return true
    }

    override fun invoke(listener: Any?) {
        when (tag) {
            // Tag 7 ignores the listener entirely.
            7 -> {
                // nothing to do for this event
            }
            // Counting down the latch releases whoever waits on it.
            9 -> {
                (listener as PendingResult).state.latch.countDown()
            }
            11 -> {
                (listener as PlayerListener).onMediaInfoChanged(target as MediaInfo)
            }
            12 -> {
                (listener as PlayerListener).onTracksChanged(target as TrackSet)
            }
            13 -> {
                (listener as PlayerListener).onCaptionGroup(target as CaptionGroup)
            }
            // Unlike tag 11, this takes the media info from the holder's player at call time.
            14 -> {
                (listener as PlayerListener).onMediaInfoChanged((target as PlayerHolder).player.mediaInfo)
            }
            15 -> {
                (listener as PlayerListener).onPlaybackSettingsChanged(target as PlaybackSettings)
            }
            16 -> {
                (listener as PlayerListener).onCaptions(target as List<*>)
            }
            22 -> {
                (listener as PlaybackStats).latestState = target as StateSnapshot
            }
            else -> {
                // The default case adds the counters to running totals; for example, renderedTotal
                // 100 with h 30 becomes 130.
                val stats = listener as PlaybackStats
                val counters = target as ib1
                stats.renderedTotal += counters.h
                stats.droppedTotal += counters.f
            }
        }
    }

    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsHolder): WindowInsetsHolder {
        val screen = target as BaseScreen
        val insets = windowInsets.getInsets(7)
        // Top padding is 0 when the screen ignores the top inset; the other sides always take the
        // inset values.
        val top = if (!screen.ignoresTopInset()) insets.top else 0
        view.setPadding(insets.left, top, insets.right, insets.bottom)
        // The insets are returned unchanged rather than consumed.
        return windowInsets
    }

    /**
     * The incoming result is ignored; the task completes at once with target as a
     * RegistrationResult.
     */
    override fun then(result: Any?): Task<Any?> {
        return Tasks.forResult(target as RegistrationResult)
    }
}
