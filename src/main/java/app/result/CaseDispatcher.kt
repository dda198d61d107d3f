/*
 * A zero-argument function object whose behaviour is chosen by the integer case fixed at
 * construction, with the two captured values cast to whatever that case expects. Cases 0, 1, 13,
 * 14 and 15 carry out an action and return Unit: acting on a result item, opening the split export
 * dialog, drawing an audio range selection, launching a media task, or picking an image. The other
 * cases build and return an object, such as a view binding, an ExoPlayer, a gesture detector or a
 * seek bar listener. Any number not matched by an earlier branch, negative ones included, falls to
 * the last branch. If a case is paired with the wrong captured types, the error is a
 * ClassCastException thrown at invoke time, not at construction.
 */
package app.result

import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Region
import android.net.Uri
import android.os.Build
import android.util.Range
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.View
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.extractor.DefaultExtractorsFactory
import android.widget.EditText

import androidx.appcompat.app.AlertDialog

import talreto.ExportActions
import talreto.ResolutionDialog

import app.permissions.AdShowGate
import app.analytics.FirebaseHelper
import app.billing.ui.BillingManager
import app.compat.ResourceUtils
import core.AppContext
import app.cutter.events.ViewBindingFrameLayout
import app.documents.MediaPaths
import app.filter.ItemAdapter
import app.video.gesture.ViewGestureListener
import androidx.appcompat.app.AppCompatActivity
import app.lambdas.CapturedSupplier
import app.lambdas.ContextLambda
import app.picker.ClipInfo as MediaEntity
import utils.MathUtils
import app.mediastore.mediaTypeLazy
import app.mediastore.queryMediaStoreUri
import app.permissions.PermissionRequester
import app.permissions.ViewUtils
import app.aspect.ResultLambda
import app.player.CustomRenderersFactory
import app.sticker.BackgroundPanel
import app.sticker.TextStylePanel
import app.sticker.TextStylePanel2
import app.timeline.ui.LazyValueFactory
import app.ads.AdDayClicksTracker
import app.videocut.MediaTaskCoroutine
import app.volume.VolumeDialog
import app.volume.VolumeSeekBarListener

import com.selletra.video.audio.AudioRangeSelector
import com.selletra.video.background.ColorListView
import com.selletra.video.customsplit.AdvanceSplitActivity
import com.selletra.video.editor.R
import com.selletra.video.gpuv.player.SequencePlayerView
import com.selletra.video.outer.OuterVideoActivity
import com.selletra.video.pip.PipView
import com.selletra.video.result.MediaResultActivity
import com.selletra.video.util.AudioRangeAdjuster
import com.mimevan.video.timeline.widget.SelectAreaView
import com.mimevan.video.timeline.widget.SimpleMediaPlayer
import com.mimevan.video.timeline.widget.TagLineView

import dispatch.ColorUtils
import dispatch.PlayerResources

import databinding.PopupCutterBinding
import ui.binding.RangeAdjusterBinding
import ui.binding.TextBackgroundBinding
import ui.binding.TextFrameBinding
import ui.binding.TextSettingBinding
import ui.binding.TextShadowBinding

/**
 * 按 [case] 分派的无参闭包，[first] 与 [second] 是捕获的两个值。
 */
class CaseDispatcher(val case: Int, val first: Any?, val second: Any?) : () -> Any? {
    /**
     * Each call reruns the chosen branch, so every factory case returns a new object per
     * invocation and the caller owns it.
     */
    override fun invoke(): Any? {
        return when (case) {
            0 -> {
                val activity = first as MediaResultActivity
                // second is a clicked view id. A null or any id other than share, delete and
                // rename matches nothing, and the branch still yields Unit.
                when (second as Int?) {
                    R.id.share -> {
                        // 分享文件：拿到媒体库 Uri，构造 ACTION_SEND 的 Intent
                        val mediaEntity = activity.mediaEntity
                        // A null Uri means there is nothing to attach, so the share is skipped and
                        // logged as a failure.
                        val uri = mediaEntity.queryMediaStoreUri()
                        ViewUtils.logDebug(
                            "MediaEntity",
                            "insertMediaStore uri:$uri"
                        )
                        if (uri != null) {
                            // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read the
                            // content Uri, which it could not open otherwise.
                            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                type = mediaEntity.mediaTypeLazy.value.mimeType
                                putExtra(Intent.EXTRA_STREAM, uri)
                            }
                            try {
                                // The chooser is started from the application context rather than
                                // the activity, so FLAG_ACTIVITY_NEW_TASK is required; without it
                                // startActivity throws. Any exception is caught and logged as a
                                // failure. The success event only means the chooser was launched,
                                // not that anything was sent.
                                AppContext.get().startActivity(
                                    Intent.createChooser(
                                        shareIntent,
                                        ResourceUtils.getString(R.string.share)
                                    ).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) })
                                FirebaseHelper.logEvent("ResultShare_Success")
                            } catch (e: Exception) {
                                FirebaseHelper.logEvent("ResultShare_Failure")
                            }
                        } else {
                            FirebaseHelper.logEvent("ResultShare_Failure")
                        }
                    }

                    R.id.delete -> {
                        // Only the positive button acts, through DialogActionListener case 0. The
                        // cancel button has a null listener and simply dismisses the dialog.
                        AlertDialog.Builder(activity)
                            .setTitle(android.R.string.dialog_alert_title)
                            .setMessage(R.string.delete_confirm)
                            .setPositiveButton(
                                android.R.string.ok,
                                DialogActionListener(activity, 0)
                            )
                            .setNegativeButton(android.R.string.cancel, null)
                            .show()
                    }

                    R.id.rename -> {
                        FileNameDialog(
                            activity,
                            activity.mediaEntity,
                            0L,
                            FilterCompleteHandler(activity, 0),
                            12
                        ).open()
                    }
                }
                Unit
            }

            1 -> {
                val activity = first as AdvanceSplitActivity
                val desc = second as MediaEntity
                // Split points are fractions of the clip, so they are scaled by the duration in
                // milliseconds.
                val totalMs = desc.durationMs.toFloat()
                // 切分点补上首尾 0 和 1，排序后两两组成区间
                val segments = (activity.viewModel.splitPoints + listOf(0f) + 1f).sorted().zipWithNext().map {
                    val (start, end) = it
                    Range((start * totalMs).toLong(), (end * totalMs).toLong())
                }
                val count = segments.size
                val durationMs = desc.durationMs
                // The segments are copied into an ArrayList before they are passed to the export
                // action.
                val startExport = ExportActions(activity, ArrayList(segments), desc)
                ResolutionDialog(activity, desc, count, durationMs, startExport).apply {
                    show()
                    (nameView.value as EditText).setText(defaultName)
                    // this.durationMs is the dialog's own property, not the local durationMs. When
                    // it is 0, two of the dialog's views are hidden.
                    if (this.durationMs == 0L) {
                        (extraView.value as View).visibility = View.GONE
                        (spareView.value as View).visibility = View.GONE
                    }
                }

                val adAction = AdShowGate(LazyValueFactory(10), 1)
                // The ad runs only for non-premium users under the daily click limit (AdShowGate
                // then applies the interstitial interval), after the export dialog is on screen.
                if (!BillingManager.isPremium()) {
                    if (AdDayClicksTracker.isUnderDayClickLimit()) {
                        adAction.invoke()
                    }
                }
                Unit
            }

            2 -> {
                // Cases 2 to 7 share one pattern. The two-argument inflate attaches the layout to
                // second as its parent and returns that parent, so bind runs on the parent view,
                // and the binding is returned.
                PopupCutterBinding.bind(
                    LayoutInflater.from(first as Context).inflate(
                        R.layout.popup_cutter, second as ViewBindingFrameLayout
                    )
                )
            }

            3 -> {
                TextBackgroundBinding.bind(
                    LayoutInflater.from(first as Context).inflate(
                        R.layout.panel_text_background_layout, second as BackgroundPanel
                    )
                )
            }

            4 -> {
                TextFrameBinding.bind(
                    LayoutInflater.from(first as Context).inflate(
                        R.layout.panel_text_frame_layout, second as TextStylePanel
                    )
                )
            }

            5 -> {
                TextSettingBinding.bind(
                    LayoutInflater.from(first as Context)
                        .inflate(R.layout.panel_text_setting_layout, second as TextStylePanel2)
                )
            }

            6 -> {
                TextShadowBinding.bind(
                    LayoutInflater.from(first as Context).inflate(
                        R.layout.panel_text_shadow_layout, second as TextStylePanel
                    )
                )
            }

            7 -> {
                RangeAdjusterBinding.bind(
                    LayoutInflater.from(first as Context).inflate(
                        R.layout.layout_range_adjuster,
                        second as AudioRangeAdjuster
                    )
                )
            }

            8 -> {
                VolumeSeekBarListener(
                    first as VolumeDialog,
                    second as ItemAdapter
                )
            }

            // renderersFactory and the media source factory each get their own PlayerResources
            // instance: one is wrapped in a supplier for the renderers, the other serves as the
            // external image loader. The view is added as a listener, so it receives player
            // events. Releasing the player is left to the caller.
            9 -> {
                val context = first as Context
                val view = second as SequencePlayerView
                val rendererResources = PlayerResources(context)
                val rendererSupplier = CapturedSupplier(rendererResources, 6)
                val mediaSourceResources = PlayerResources(context)
                val builder = ExoPlayer.Builder(context)
                val renderersFactory = CustomRenderersFactory(context, rendererSupplier)
                builder.setRenderersFactory(renderersFactory)
                val dataSourceSupplier = ContextLambda(context, 23)
                val extractorsFactory = DefaultExtractorsFactory()
                val mediaSourceFactory = DefaultMediaSourceFactory(dataSourceSupplier, extractorsFactory)
                mediaSourceFactory.setExternalImageLoader(mediaSourceResources)
                builder.setMediaSourceFactory(mediaSourceFactory)
                val player = builder.build()
                player.addListener(view)
                player
            }

            10 -> {
                val view = second as SelectAreaView
                // Cases 10 and 12 build the same kind of detector around the view's own listener.
                // With long press disabled, press-and-hold never fires onLongPress, so holding and
                // then dragging is reported as scrolling.
                GestureDetector(
                    first as Context,
                    view.gestureListener
                ).apply { setIsLongpressEnabled(false) }
            }

            11 -> {
                val context = first as Context
                val mediaPlayer = second as SimpleMediaPlayer
                // The player is configured from the SimpleMediaPlayer's load control and seek
                // parameters.
                val builder = ExoPlayer.Builder(context)
                val loadControl = mediaPlayer.loadControl
                builder.setLoadControl(loadControl)
                val seekParameters = mediaPlayer.seekParameters
                builder.setSeekParameters(seekParameters)
                val mainLooper = context.mainLooper
                // Setting the main looper as the application looper means the returned player must
                // be accessed on the main thread.
                builder.setLooper(mainLooper)
                builder.build().apply {
                    addListener(mediaPlayer.playerViewListener)
                }
            }

            12 -> {
                val view = second as TagLineView
                GestureDetector(
                    first as Context,
                    view.gestureListener
                ).apply { setIsLongpressEnabled(false) }
            }

            13 -> {
                val rangeSelector = first as AudioRangeSelector
                val canvas = second as Canvas
                val handleWidth = AudioRangeSelector.HANDLE_WIDTH
                val path = rangeSelector.path
                // rewind clears the rectangles added during the previous draw; otherwise the clip
                // path would keep growing with every frame.
                path.rewind()
                // The segment must be set before drawing, because !! throws a NullPointerException
                // if it is null.
                val state = rangeSelector.segment!!
                val startHandle = state.startHandle
                val endHandle = state.endHandle
                val selector = state.selector
                val rangeRect = state.rangeRect
                // In RTL the rectangle is mirrored from the right edge. Example: width 300,
                // handleWidth 10, start offset 20 and end offset 120 give left 170 and right 270,
                // while in LTR the same values give left 30 and right 130. In both cases top is
                // handleWidth and bottom is height − handleWidth.
                if (ViewUtils.isRtl(selector)) {
                    rangeRect.set(
                        selector.width - handleWidth - endHandle.offset - 0.0f,
                        handleWidth,
                        selector.width - handleWidth - startHandle.offset + 0.0f,
                        selector.height - handleWidth
                    )
                } else {
                    rangeRect.set(
                        startHandle.offset + handleWidth - 0.0f,
                        handleWidth,
                        endHandle.offset + handleWidth + 0.0f,
                        selector.height - handleWidth
                    )
                }
                val paint = rangeSelector.paint
                // 选区时长文字居中画在选区上方，随后画起点/终点 handle
                val span = endHandle.offset - startHandle.offset
                val msPerPixel = state.msPerPixel
                val progressText = com.bumptech.glide.c_2.c0(MathUtils.roundToLong(span * msPerPixel))
                paint.style = Paint.Style.FILL
                paint.textSize = ViewUtils.spToPx(12f)
                paint.color = Color.WHITE
                val textWidth = paint.measureText(progressText)
                val textX = if (ViewUtils.isRtl(state.selector)) {
                    state.usableWidth - endHandle.offset
                } else {
                    startHandle.offset
                }
                // The label is centred over the selection, and the text size is used as the
                // baseline so it sits in the top band. Example in LTR: span 100, textWidth 40,
                // start offset 20 and handleWidth 10 give x = 30 + 20 + 10 = 60.
                canvas.drawText(
                    progressText,
                    (span - textWidth) / 2 + textX + handleWidth,
                    paint.textSize,
                    paint
                )
                // The handles are drawn with the paint as left here: white, fully opaque, in
                // stroke style, each labelled with its own position in milliseconds.
                paint.alpha = 0xFF
                paint.style = Paint.Style.STROKE
                startHandle.drawHandle(
                    com.bumptech.glide.c_2.d0(MathUtils.roundToLong(startHandle.offset * msPerPixel)),
                    paint,
                    canvas
                )
                endHandle.drawHandle(
                    com.bumptech.glide.c_2.d0(MathUtils.roundToLong(endHandle.offset * msPerPixel)),
                    paint,
                    canvas
                )
                // The path holds the selection rectangle plus the full-width top and bottom bands.
                // Clipping those out and then filling shades only the area outside the selection
                // in the middle band, using the primary colour at alpha 200. The save/restore pair
                // keeps the clip from affecting later drawing.
                canvas.save()
                path.addRect(rangeRect, Path.Direction.CCW)
                path.addRect(
                    0f,
                    0f,
                    rangeSelector.width.toFloat(),
                    handleWidth,
                    Path.Direction.CCW
                )
                path.addRect(
                    0f,
                    rangeSelector.height - handleWidth,
                    rangeSelector.width.toFloat(),
                    rangeSelector.height.toFloat(),
                    Path.Direction.CCW
                )
                // clipOutPath exists from API 26. Older versions get the same exclusion through
                // clipPath with Region.Op.DIFFERENCE.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    canvas.clipOutPath(path)
                } else {
                    @Suppress("DEPRECATION")
                    canvas.clipPath(path, Region.Op.DIFFERENCE)
                }
                canvas.drawColor(
                    ColorUtils.withAlpha(ResourceUtils.getColor(R.color.colorPrimary), 200)
                )
                canvas.restore()
                Unit
            }

            14 -> {
                val activity = first as OuterVideoActivity
                val uri = second as Uri
                // Runs MediaTaskCoroutine on the picked Uri through the shared loading launcher.
                ViewUtils.launchLoadingDefaults(
                    activity,
                    MediaTaskCoroutine(activity, uri, null, 3),
                    7
                )
                Unit
            }

            15 -> {
                val host = first as AppCompatActivity
                val colorListView = second as ColorListView
                // ACTION_PICK on the image collection lets the user choose an image. The result
                // goes to ResultLambda case 4, together with the host and the colour list.
                PermissionRequester.launchIntent(
                    host,
                    Intent(
                        Intent.ACTION_PICK,
                        MediaPaths.imageUri
                    ),
                    ResultLambda(4, host, colorListView)
                )
                Unit
            }

            else -> {
                // Unlike cases 10 and 12, long press stays enabled here.
                GestureDetector(
                    first as Context,
                    ViewGestureListener(second as PipView)
                )
            }
        }
    }
}
