/*
 * Turns one Function1 callback into one of many UI or formatting actions, picked by the kind fixed
 * at construction. invoke casts target and p0 to the types that kind expects, then works on that
 * target: it reloads lists, seeks a player, updates adapters, reports progress or redraws views.
 * Kinds 8 and 9 build strings for collection and map entries. All other kinds fall through to a
 * shared Unit return.
 */
package app.callback

import android.app.Activity
import android.content.Intent
import android.graphics.RectF
import android.net.Uri
import android.view.View
import com.selletra.video.convert.ConvertResultListActivity
import com.selletra.video.crop.CropView
import com.selletra.video.cutter.CutterEndpointView
import com.selletra.video.editor.R
import com.selletra.video.gif.GifActivity
import com.selletra.video.main.TrimVideoActivity
import com.selletra.video.pip.PipActivity
import com.selletra.video.pip.PipView
import com.selletra.video.result.MediaResultActivity
import com.selletra.video.snapshot.PicBrowseActivity
import com.selletra.video.speed.SpeedCurveLayout
import com.selletra.video.sticker.WatermarkActivity
import com.mimevan.video.timeline.widget.SimpleMediaPlayer
import kotlin.collections.AbstractCollection as BaseCollection
import app.util2.AppUtils
import app.cutter.events.RangeSelector
import android.graphics.drawable.Animatable as AnimatedDrawable
import kotlin.collections.AbstractMap as BaseMap
import kotlin.jvm.functions.Function1
import app.merger.ui.AudioAdapter
import app.merger.ui.SequenceAdapter
import app.merger.ui.SequenceEntity
import app.merger.ui.SplitCoroutine
import app.compat.ResourceUtils
import app.picker.ClipInfo
import app.result.CaseDispatcher
import app.speed.CurveSpeedSpec
import app.sticker.DrawableSticker
import app.tasks.ErrorHandler
import app.tasks.ErrorSource
import app.timeline.ui.TimelineController as TimelinePanel
import app.documents.DocumentListView
import loaders.LoadDocumentsTask

/**
 * Routes one Function1 to one of many actions, picked by kind. Each kind fixes the type of target
 * and of p0, and a mismatch fails with ClassCastException. Every kind except 8 and 9 returns Unit.
 */
class CallbackDispatcher(val target: Any, val kind: Int) : Function1<Any?, Any?> {

    /**
     * Binds the handler to kind 12, the branch that forwards to ErrorHandler.onError.
     */
    constructor(handler: ErrorHandler, source: ErrorSource) : this(handler, 12)

    /**
     * Each branch casts first, so a wrong target or argument type throws before any side effect of
     * that branch.
     */
    override fun invoke(p0: Any?): Any? {
        when (kind) {
            // Any result code other than RESULT_OK leaves the list untouched.
            0 -> (target as ConvertResultListActivity).run { if (p0 as Int == Activity.RESULT_OK) loadOutputFiles() }
            1 -> (target as CutCallbackAdapter).run { p0 as Int; invoke() }
            2 -> (target as MediaResultActivity).run {
                val view = p0 as View?
                if (!mediaEntity.isGif() && !mediaEntity.isImage()) player.stopPlayback()
                // A null view, or any id other than pic_player, goes through loadAdThen, and
                // CaseDispatcher receives that id.
                when (view?.id) {
                    R.id.pic_player -> {
                        if (mediaEntity.isGif()) {
                            // The safe cast gives null for a drawable that is not animatable, and
                            // then the click does nothing; otherwise it toggles between running
                            // and stopped.
                            val animatedDrawable = imageView.drawable as? AnimatedDrawable
                            animatedDrawable?.run { if (isRunning) stop() else start() }
                        }
                        if (mediaEntity.isImage()) {
                            val path = mediaEntity.filePath()
                            Intent(this, PicBrowseActivity::class.java)
                                .putExtra("key_data", path)
                                .let { startActivity(it) }
                        }
                    }

                    else -> loadAdThen(CaseDispatcher(0, this, view?.id)::invoke)
                }
            }

            3 -> (target as CropView).run {
                p0 as RectF
                invalidate()
                // The listener receives cropOriginalRect, not the RectF passed in.
                onCropChanged?.invoke(cropOriginalRect)
            }

            4 -> CutterEndpointView.updateEndpointPosition(target as CutterEndpointView, p0 as Long?)
            5 -> (target as RangeSelector).selectEndpoint(p0 as Boolean)

            // Integer division truncates, so 2,500,999 seeks to 2500 and 999 seeks to 0.
            6 -> (target as SimpleMediaPlayer).seekTo((p0 as Long) / 1000L, false)
            7 -> (target as SpeedCurveLayout).run {
                p0 as CurveSpeedSpec
                currentSpeed = Float.NaN
                updateDurationText()
            }

            // The identity check keeps a collection that contains itself from recursing into its
            // own toString.
            8 -> return if (p0 === target as BaseCollection<*>) "(this Collection)" else p0.toString()
            9 -> {
                val map = target as BaseMap<*, *>
                p0 as Map.Entry<*, *>
                // Key and value are checked separately, so an entry whose key is the map and whose
                // value is 3 prints "(this Map)=3".
                return "${if (p0.key === map) "(this Map)" else p0.key.toString()}=${if (p0.value !== map) p0.value.toString() else "(this Map)"}"
            }
            10 -> (target as DrawableSticker).run { (p0 as WatermarkActivity).showOpacityDialog(this) }
            11 -> (target as GifActivity).run { applySpeed(speedText.value as android.widget.TextView, p0 as Float) }
            12 -> {
                p0 as Throwable?
                (target as ErrorHandler).onError(null)
            }
            // A single Uri is wrapped in a one-element list, and a null Uri is passed on as null.
            13 -> (target as Function1<Any?, Any?>).run {
                val uri = p0 as Uri?
                if (uri == null) invoke(null) else invoke(listOf(uri))
            }

            14 -> (target as TrimVideoActivity).run {
                mediaEntity = p0 as ClipInfo
                updateTimeline()
            }

            15 -> (target as TimelinePanel).run {
                previewScale = p0 as Int
                // A previewScale of 50 sets volume 0.5; if player is null, only the icon level
                // changes.
                player?.setVolume(previewScale / 100f)
                loopIcon.drawable?.level = previewScale
            }

            16 -> (target as AudioAdapter).run {
                p0 as ClipInfo
                // clips of 100 or less are rejected
                if (p0.duration <= 100L) {
                    AppUtils.failureToast()
                } else {
                    items.add(p0)
                    // Position is taken after add, so the new item's index is one less than the size.
                    notifyItemInserted(items.size - 1)
                    // When the list was empty before this add, a full refresh follows the insert
                    // notice.
                    if (items.size == 1) {
                        notifyDataSetChanged()
                    }
                }
            }

            17 -> (target as SplitCoroutine).run {
                // merging takes the last 5% of the overall progress
                val progress = 95 + (p0 as Float) * 0.05f
                ExportProgress.instance.notifyProgress(progress, ResourceUtils.formatStringRes(R.string.video_merge), outputFile().name)
            }

            18 -> (target as SequenceAdapter).run {
                p0 as ClipInfo
                // Once 20 entries exist, every further clip only shows the toast, so the list
                // never exceeds 20.
                if (itemCount >= 20) {
                    AppUtils.toast(0, ResourceUtils.formatStringRes(R.string.max_items, 20))
                } else {
                    // New sequence entries start with no fade in or fade out.
                    val entity = SequenceEntity(
                        mediaEntity = p0,
                        fadeInMs = 0L,
                        fadeOutMs = 0L
                    )
                    items.add(entity)
                    notifyItemInserted(items.size - 1)
                    if (items.size == 1) {
                        notifyDataSetChanged()
                    }
                    // The total is recomputed after each successful add; a refused clip leaves it
                    // unchanged.
                    refreshTotalDuration()
                }
            }

            19 -> (target as DocumentListView).run {
                val resultCode = p0 as Int
                if (resultCode == Activity.RESULT_OK) {
                    // Reloading starts only on RESULT_OK, and the value 6 is passed through to
                    // launchTask as is.
                    AppUtils.launchTask(activity, LoadDocumentsTask(this, null), 6)
                }
            }

            // The cast binds before the division, so 75 gives a coverAlpha of 0.75.
            20 -> (target as PipActivity).run { binding.pipView.coverAlpha = p0 as Int / 100f }
            else -> (target as PipView).run {
                // Every kind not matched above, including negative ones, ends here and needs a
                // PipView target.
                p0 as RectF
                invalidate()
            }
        }
        // Only kinds 8 and 9 return before this line.
        return Unit
    }
}
