/*
 * Routes clicks from many screens through one View.OnClickListener: the constructor's index picks
 * a branch, and target is cast to the type that branch expects, so a mismatched pair fails with a
 * ClassCastException at click time. Most editing branches follow the same sequence. They stop or
 * pause playback, read a trim range or mode from the screen, and compute an estimated duration or
 * bitrate. They then open a name or export dialog that carries a callback object to do the work
 * later. Other branches close screens or dialogs, navigate back, start billing and log analytics
 * events, or change player and track-selection state. Any index no branch matches, including
 * negatives, runs the final track-list branch.
 */
package app.callback

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioGroup
import events.EventCallback
import androidx.activity.ComponentActivity as BaseComponentActivity
import app.analytics.FirebaseHelper
import app.aspect.ExportDialog
import app.aspect.ResultLambda
import app.audio.range.AudioAddCallback
import app.billing.BillingHelper
import app.billing.ui.ProductAdapter
import core.AppContext
import app.controls.PlayerController
import app.controls.PlayerHost
import app.controls.TrackViewHolder
import lang.LazyValue
import app.cutter.events.CutTaskCallback
import app.dialog.BaseDialog
import effect.AudioEffectListener
import render.ClockSource
import player.ExoPlayer2
import app.gif.GifConvertCallback
import app.gif.GifExportDialog
import androidx.appcompat.app.AppCompatActivity
import utils.MathUtils
import app.media.BaseMediaActivity
import app.merger.ui.ButtonInfo
import app.merger.ui.ExportQualityDialog
import app.merger.ui.SequenceActionHandler
import app.merger.ui.SequenceEntity
import app.merger.ui.TextOverlayListDialog
import app.panel.PanelListener
import app.permissions.ViewUtils
import app.picker.ClipInfo
import androidx.media3.common.Player as PlayerCommands
import app.result.CoroutineBlock
import app.result.FileNameDialog
import app.reverse.ConvertAction
import app.rotate.support.ConvertStarter
import model.Segment
import app.speed.AdjustSpeedProvider
import app.speed.AdjustSpeedScreen
import app.speed.CurveSpeedSpec
import app.speed.SpeedCurve
import app.speed.SpeedExportAction
import androidx.media3.common.TrackSelectionParameters as TrackParameters
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.selletra.video.audio.AddAudioActivity
import com.selletra.video.convert.ConvertActivity
import com.selletra.video.crop.CropActivity
import com.selletra.video.cutter.CutterView
import com.selletra.video.editor.R
import com.selletra.video.emotion.EmotionPanelView
import com.selletra.video.gif.GifActivity
import com.selletra.video.main.MainToolbar
import com.selletra.video.merger.Sequence2Activity
import com.selletra.video.reverse.ReverseActivity
import com.selletra.video.rotate.RotateActivity
import com.selletra.video.snapshot.PicBrowseActivity
import com.selletra.video.speed.AdjustSpeedActivity
import com.selletra.video.split.SplitAudioActivity
import com.selletra.video.widget.PlayerProgressBar
import com.effective.android.panel.view.PanelSwitchLayout
import com.google.android.gms.internal.play_billing.n1_2
import com.inmobi.media.A2
import com.inmobi.media.e9_2
import com.library.ad.AdUtil
import com.library.billing.BillingDetailsActivity
import com.library.common.widget.BackToolbar
import com.mimevan.video.timeline.widget.SimpleMediaPlayer
import kotlin.jvm.internal.Ref

/**
 * Shared click listener: [index] selects the action that is run against [target].
 */
class ClickDispatcher(@JvmField val target: Any?, @JvmField val index: Int) : View.OnClickListener {

    /**
     * Every branch casts target to its own type, so one listener class serves unrelated screens.
     * The index is a val, so a given instance runs the same branch on every click.
     */
    override fun onClick(view: View) {
        when (this.index) {
            // Back navigation goes through the dispatcher, so any registered back callbacks run
            // before the activity's default back handling.
            0 -> (this.target as ConvertActivity).onBackPressedDispatcher.onBackPressed()

            1 -> {
                val cropActivity = this.target as CropActivity
                // These two steps run before cropRect is read below, so whatever applyCropRect
                // changes is already in place for the size calculation.
                cropActivity.binding.cropCheck.isChecked = false
                cropActivity.applyCropRect(cropActivity.binding.cropView.cropOriginalRect)
                val clipInfo = cropActivity.clipInfo()
                val width = cropActivity.cropRect.width()
                val height = cropActivity.cropRect.height()
                val bitrate = clipInfo.totalBitrate
                // Scale the bitrate by the cropped area; fall back to an estimate from the source size
                val out = try {
                    // Area ratio times source bitrate: cropping a 1920x1080 clip at 8,000,000 to
                    // 960x540 gives 518400 / 2073600 = 0.25, so 2,000,000. The pixel products are
                    // Int multiplications done before the float conversion.
                    MathUtils.roundToInt(width * height * 1.0f / (clipInfo.width * clipInfo.height) * bitrate)
                } catch (errorCollectHandle: Exception) {
                    // Any exception from the computation is rethrown in debug builds. Release
                    // builds fall through to the source-size estimate, for example 1920 x 7.5 x
                    // 1080 = 15,552,000.
                    if (AppContext.isDebug()) {
                        throw errorCollectHandle
                    }
                    null
                } ?: (clipInfo.width * 7.5 * clipInfo.height).toInt()
                val clipInfo1 = cropActivity.clipInfo()
                val exportDialog = ExportDialog(
                    cropActivity,
                    clipInfo1.name(),
                    clipInfo1.durationMs(),
                    out,
                    ResultLambda(0, cropActivity, clipInfo1)
                )
                // The name field is filled with the dialog's default name only after show(). An
                // analytics event named from the output folder plus a fixed suffix is then logged.
                exportDialog.show()
                (exportDialog.nameInput.value as EditText).setText(exportDialog.defaultName)
                FirebaseHelper.logEvent(exportDialog.outputFolder + " Filename Dialog")
            }

            2 -> {
                val reverseActivity = this.target as ReverseActivity
                (reverseActivity.player.value as SimpleMediaPlayer).stopPlayback()
                // Playback is stopped before the trim range is read. Both ends are cast through
                // Number, so any boxed numeric type is accepted.
                val trimRange = (reverseActivity.cutterView.value as CutterView).getTrimRange()
                val first = trimRange.first as Number
                val lStart = first.toLong()
                val lEnd = (trimRange.second as Number).toLong()
                // Spans shorter than 5 units open nothing and give no feedback. The 0L duration
                // and the trailing 12 are passed to FileNameDialog unchanged.
                if (lEnd - lStart >= 5L) {
                    FileNameDialog(
                        reverseActivity,
                        reverseActivity.clipInfo(),
                        0L,
                        ConvertAction(reverseActivity, lStart, lEnd),
                        12
                    ).open()
                }
            }

            3 -> {
                val rotateActivity = this.target as RotateActivity
                rotateActivity.player.stopPlayback()
                val selectedRotation = rotateActivity.selectedRotation()
                // A negative value from selectedRotation means no export. Zero and above opens the
                // name dialog with a ConvertStarter bound to that rotation.
                if (selectedRotation >= 0) {
                    FileNameDialog(
                        rotateActivity,
                        rotateActivity.clipInfo(),
                        0L,
                        ConvertStarter(rotateActivity, selectedRotation),
                        12
                    ).open()
                }
            }

            4 -> MaxNativeAdView.b(this.target as MaxNativeAd, view)
            5 -> AdUtil.handleAdClick(this.target as Activity, view)
            6 -> A2.a(this.target as A2, view)
            7 -> e9_2.a(this.target as e9_2, view)
            8 -> (this.target as PicBrowseActivity).finish()
            9 -> {
                val adjustSpeedActivity = this.target as AdjustSpeedActivity
                adjustSpeedActivity.player().stopPlayback()
                // All three wrappers are passed to SpeedExportAction, but only the one for the
                // checked mode has its value read here.
                val hold = LazyValue(
                    AdjustSpeedProvider(
                        adjustSpeedActivity,
                        7
                    )
                )
                val motionSource = LazyValue(AdjustSpeedProvider(adjustSpeedActivity, 8))
                val curveSpec = LazyValue(AdjustSpeedProvider(adjustSpeedActivity, 1))
                val checkedRadioButtonId = adjustSpeedActivity.binding().speedModeGroup.checkedRadioButtonId
                // Curve mode multiplies the duration by 1000 before remapTime and divides the
                // result by 1000, so the curve is evaluated at a thousandfold finer scale. The
                // integer division truncates.
                val estimatedDuration: Long = if (checkedRadioButtonId == R.id.curve_speed) {
                    ((curveSpec.value as CurveSpeedSpec).lazyNormalized.value as SpeedCurve).remapTime(
                        adjustSpeedActivity.duration() * 1000L
                    ) / 1000L
                } else if (checkedRadioButtonId == R.id.multi_speed) {
                    // Multi-speed sums each segment's length divided by its speed: 0–4000 at 2.0
                    // and 4000–6000 at 0.5 give 2000 + 4000 = 6000. Each segment is rounded
                    // separately, and speed must be a boxed Float or the cast fails.
                    val iterator = (hold.value as List<*>).iterator()
                    var total = 0L

                    while (iterator.hasNext()) {
                        val segment = iterator.next() as Segment
                        val length = segment.end - segment.start
                        total += MathUtils.roundToLong(length / (segment.speed as Float))
                    }

                    total
                } else {
                    // Constant mode divides the whole duration by one speed factor: 10000 at 1.5
                    // gives about 6667 after rounding.
                    MathUtils.roundToLong(
                        adjustSpeedActivity.duration() / (motionSource.value as Number).toFloat()
                    )
                }

                // The estimate becomes FileNameDialog's duration argument, where the other
                // name-dialog branches pass 0L or a trim span. The checked button id goes to
                // SpeedExportAction.
                FileNameDialog(
                    adjustSpeedActivity, adjustSpeedActivity.clipInfo(), estimatedDuration,
                    SpeedExportAction(checkedRadioButtonId, adjustSpeedActivity, curveSpec, hold, motionSource), 4
                )
                    .open()
            }

            10 -> (this.target as AdjustSpeedScreen).dismiss()
            11 -> EmotionPanelView.deleteEmotion(this.target as EmotionPanelView)

            12 -> {
                val splitAudioActivity = this.target as SplitAudioActivity
                (splitAudioActivity.playerLazy.value as SimpleMediaPlayer).stopPlayback()
                val trimRange = (splitAudioActivity.waveformLazy.value as CutterView).getTrimRange()
                val first = trimRange.first as Number
                val startMs = first.toLong()
                val endMs = (trimRange.second as Number).toLong()
                // keepAudio is true only when the keep_audio button is checked. Any other
                // selection, including none (-1), counts as removing audio.
                val keepAudio =
                    (splitAudioActivity.modeGroupLazy.value as RadioGroup).checkedRadioButtonId == R.id.keep_audio
                // Keeping audio requires the clip to have audio; otherwise only a failure toast
                // appears, while removing audio is always allowed. The duration argument is 0L
                // when keeping audio and the trim span otherwise, for example 2000 to 9500 gives
                // 7500.
                if (!keepAudio || splitAudioActivity.clipInfo().hasAudio) {
                    FileNameDialog(
                        splitAudioActivity,
                        splitAudioActivity.clipInfo(),
                        if (keepAudio) 0L else endMs - startMs,
                        CutTaskCallback(keepAudio, splitAudioActivity, startMs, endMs),
                        4
                    ).open()
                } else {
                    ViewUtils.showFailureToast()
                }
            }

            13 -> {
                val panelSwitchLayout = this.target as PanelSwitchLayout
                // Each element is cast to PanelListener and receives the clicked view. When the
                // collection is null, notification is skipped but the static call below still
                // runs.
                val listeners = panelSwitchLayout.a
                if (listeners != null) {
                    val iterator = listeners.iterator()

                    while (iterator.hasNext()) {
                        (iterator.next() as PanelListener).onPanelEvent(view)
                    }
                }

                PanelSwitchLayout.c(panelSwitchLayout, 3)
            }

            14 -> {
                val productAdapter = this.target as ProductAdapter
                // Nothing happens while no product is selected. The selected product is captured
                // at click time and passed to CoroutineBlock with the adapter.
                val selectedProduct = productAdapter.selectedProduct
                if (selectedProduct != null) {
                    n1_2.z(productAdapter.activity) {
                        CoroutineBlock(productAdapter, selectedProduct, 7).invoke(this)
                    }
                }
            }

            15 -> (this.target as BillingDetailsActivity).finish()
            16 -> {
                // Billing is started first, then the free-trial entry is recorded and the event
                // logged; all three steps run in this order on every click.
                BillingHelper.startBilling(0, this.target as AppCompatActivity, EventCallback(6))
                AppContext.onFreeTrialEntered()
                FirebaseHelper.logEvent("Iap8_FreeTrail_Enter")
            }

            17 -> {
                val gifActivity = this.target as GifActivity
                (gifActivity.player.value as SimpleMediaPlayer).stopPlayback()
                val trimRange = (gifActivity.cutterView.value as CutterView).getTrimRange()
                val startMs = (trimRange.first as Number).toLong()
                val endMs = (trimRange.second as Number).toLong()
                val duration = endMs - startMs
                // The range must span at least 5 units. The GIF dialog receives the source's
                // shorter side, for example 1080 for a 1920x1080 clip, and the trim span as
                // duration.
                if (startMs < endMs && duration >= 5L) {
                    val clipName = gifActivity.clipInfo().name()
                    val clipInfo = gifActivity.clipInfo()
                    val gifExportDialog = GifExportDialog(
                        gifActivity,
                        clipName,
                        minOf(clipInfo.width, clipInfo.height),
                        duration,
                        GifConvertCallback(gifActivity, startMs, endMs)
                    )
                    // As in the crop branch, the default name is set after show(), and the logged
                    // event name is built from the dialog title.
                    gifExportDialog.show()
                    (gifExportDialog.nameInput.value as EditText).setText(gifExportDialog.defaultName)
                    FirebaseHelper.logEvent(gifExportDialog.title + " Filename Dialog")
                }
            }

            18 -> (this.target as BaseDialog).dismiss()
            19 -> {
                val toolbar = this.target as BackToolbar
                // When the lookup returns null the click does nothing.
                val activity: BaseComponentActivity? = ViewUtils.findHostActivity(toolbar)
                activity?.onBackPressed()
            }

            // A null target is tolerated here; the safe calls make the click a no-op.
            20 -> (this.target as BaseMediaActivity?)?.onBackPressedDispatcher?.onBackPressed()
            21 -> {
                val progressBar = this.target as PlayerProgressBar
                val switcher = progressBar.findViewById<ImageView>(R.id.switcher)
                val player = progressBar.player
                // The switcher's selected state tracks play and pause. When playing, the UI is
                // updated before pausing; otherwise play is requested first and the UI updated
                // after.
                if (player != null && (player as PlayerCommands).isPlaying()) {
                    progressBar.onIsPlayingChanged(false)
                    switcher.setSelected(false)
                    (progressBar.player as PlayerCommands?)?.pause()
                } else {
                    (progressBar.player as PlayerCommands?)?.play()
                    progressBar.onIsPlayingChanged(true)
                    switcher.setSelected(true)
                }
            }

            22 -> {
                // Billing starts and the event is logged only when a host activity is found.
                val activity: AppCompatActivity? = ViewUtils.findHostActivity(this.target as MainToolbar)
                if (activity != null) {
                    BillingHelper.startBilling(0, activity, EventCallback(10))
                    FirebaseHelper.logEvent("Iap8_Main_Enter")
                }
            }

            23 -> (this.target as ButtonInfo).action.invoke()
            24 -> {
                val sequence2Activity = this.target as Sequence2Activity
                sequence2Activity.player().pause()
                // SEQUENCES is read from the companion, so all instances share it. An empty list
                // makes the click do nothing beyond the pause above.
                val sequences = Sequence2Activity.SEQUENCES
                if (sequences.isNotEmpty()) {
                    val clips = ArrayList<ClipInfo>()
                    val effects = ArrayList<Any>()

                    for (item in sequences) {
                        val sequence = item as SequenceEntity
                        val clip = sequence.mediaEntity
                        val fadeIn = sequence.fadeInMs
                        val fadeOut = sequence.fadeOutMs
                        // Every sequence adds exactly one effect and one clip, so both lists stay
                        // index-aligned. A clip with no fades gets a ClockSource; otherwise fade
                        // times are multiplied by 1000, so 500 becomes 500000.
                        effects.add(
                            if (fadeIn == 0L && fadeOut == 0L) {
                                ClockSource()
                            } else {
                                AudioEffectListener(fadeIn * 1000L, fadeOut * 1000L)
                            }
                        )
                        clips.add(clip)
                    }

                    // The effect list is stored on the activity before the dialog opens, and
                    // SequenceActionHandler receives the same list object.
                    sequence2Activity.pendingState = effects
                    // A LongRef holder is used so SequenceActionHandler receives the same holder
                    // that the loop below fills.
                    val totalDuration = Ref.LongRef()
                    var maxChannels = 0
                    var totalSize = 0L
                    var sumShortSide = 0
                    // Width and height start at 1, so minSide is at least 1 even if every clip
                    // reports zero dimensions.
                    var maxHeight = 1
                    var maxWidth = 1

                    for (clip in clips) {
                        totalDuration.element = totalDuration.element + clip.durationMs()
                        totalSize += clip.sizeBytes
                        sumShortSide += minOf(clip.width, clip.height)
                        val channels = clip.channels
                        if (channels > maxChannels) {
                            minOf(clip.width, clip.height)
                            maxChannels = channels
                        }

                        val dimensions = clip.dimensions()
                        val first = (dimensions.first as Number).toInt()
                        val second = (dimensions.second as Number).toInt()
                        maxWidth = maxOf(maxWidth, first)
                        maxHeight = maxOf(maxHeight, second)
                    }

                    // Average bitrate in bits per second over the whole sequence
                    val bitrate = (totalSize * 8 * 1000.0f / totalDuration.element).toInt()
                    // Integer average of the clips' shorter sides: 1080 and 720 give 900. clips is
                    // non-empty here because sequences was checked above. The bitrate above
                    // converts bytes over milliseconds to bits per second: 30,000,000 bytes over
                    // 60,000 ms give 4,000,000.
                    val averageShortSide = sumShortSide / clips.size
                    val minSide = minOf(maxWidth, maxHeight)
                    val exportQualityDialog = ExportQualityDialog(
                        sequence2Activity, totalDuration.element, bitrate, averageShortSide, minSide,
                        SequenceActionHandler(
                            sequence2Activity, clips, totalDuration,
                            effects
                        )
                    )
                    exportQualityDialog.show()
                    // When the dialog reports a zero duration after show(), its resolution and
                    // quality sections are hidden.
                    if (exportQualityDialog.durationMs == 0L) {
                        exportQualityDialog.binding.resolutionContainer.setVisibility(View.GONE)
                        exportQualityDialog.binding.qualityContainer.setVisibility(View.GONE)
                    }
                }
            }

            25 -> {
                val textOverlayListDialog = this.target as TextOverlayListDialog
                // The dialog is dismissed before the provider is invoked.
                textOverlayListDialog.dismiss()
                textOverlayListDialog.unusedProvider.invoke()
            }

            26 -> {
                val addAudioActivity = this.target as AddAudioActivity
                (addAudioActivity.player.value as SimpleMediaPlayer).stopPlayback()
                // A clip volume of exactly 0 sets the second flag, and a non-null viewModel sets
                // the first. Both are read at click time.
                val isFirstAudio = addAudioActivity.clipInfo().volume == 0
                val hasViewModel = addAudioActivity.viewModel != null
                FileNameDialog(
                    addAudioActivity,
                    addAudioActivity.clipInfo(),
                    0L,
                    AudioAddCallback(
                        hasViewModel,
                        isFirstAudio,
                        addAudioActivity
                    ),
                    12
                ).open()
            }

            27 -> {
                val playerController = this.target as PlayerController
                // Passes the inverse of the current isShowHiddenTracks value.
                playerController.toggleOverflowMenu(!playerController.isShowHiddenTracks)
            }

            28 -> {
                val controller = (this.target as PlayerHost).controller
                val mediaPlayer = controller.mediaPlayer
                // Requires a player that reports command 29 as available. Otherwise the dialog
                // stays open and nothing changes.
                if (mediaPlayer != null && (mediaPlayer as PlayerCommands).isCommandAvailable(29)) {
                    val trackSelectionParameters =
                        (controller.mediaPlayer as ExoPlayer2).getTrackSelectionParameters()
                    val player = controller.mediaPlayer
                    // The current parameters are copied through buildUpon, so only overrides of
                    // type 1 are cleared and that type re-enabled. All other settings carry over.
                    val builder = (trackSelectionParameters as TrackParameters).buildUpon()
                    builder.clearOverridesOfType(1)
                    builder.setTrackTypeDisabled(1, false)
                    val parameters = builder.build()
                    (player as ExoPlayer2).setTrackSelectionParameters(parameters)
                    val trackNames = controller.trackNames
                    // Label slot 1 is set to the automatic-selection string and the dialog is
                    // closed, both only after the new parameters are applied.
                    val autoLabel = controller.resources.getString(R.string.exo_track_selection_auto)
                    trackNames.labels[1] = autoLabel
                    controller.trackDialog.dismiss()
                }
            }

            else -> {
                // Any index from 29 upward, or below 0, lands here and expects a TrackViewHolder.
                val trackViewHolder = this.target as TrackViewHolder
                val controller = trackViewHolder.controller
                val bindingAdapterPosition = trackViewHolder.bindingAdapterPosition
                val anchorView = controller.anchorView
                // Row 0 opens the selector for itemHolder and row 1 for playerHost, both anchored
                // to the controller's anchorView. Any other position, including
                // RecyclerView.NO_POSITION (-1), just dismisses the dialog.
                if (bindingAdapterPosition == 0) {
                    controller.trackSelector(controller.itemHolder, anchorView)
                } else if (bindingAdapterPosition == 1) {
                    controller.trackSelector(controller.playerHost, anchorView)
                } else {
                    controller.trackDialog.dismiss()
                }
            }
        }
    }
}
