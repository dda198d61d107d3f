/*
 * Runs one of nineteen callback bodies chosen by caseIndex, casting the two captured values and
 * the single argument to the types that branch expects. The branches fall into a few groups. Some
 * store a picked clip on an activity and pass it on. Some append ffmpeg arguments (input, trim,
 * crop, delogo, watermark overlay, audio copy) to a shared mutable command list. Two build and
 * return a configured player view. Others apply slider values to volume or alpha. The last checks
 * a multi-clip selection and starts another activity. Each caseIndex must come with captured
 * values of the exact types its branch casts to, or the cast throws ClassCastException.
 */
package app.aspect

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import app.audio.range.RangeController
import app.audio.range.AddAudioBindingFactory
import app.audio.range.AddAudioClickListener as AudioClipClickListener
import app.audio.range.AudioClipHolder
import app.audio.range.AudioRowDeleteListener
import app.audio.range.MuteSwitchListener as CheckChangeListener
import app.audio.range.RangeLayoutListener
import app.ffmpeg.ExecutionLogger
import app.billing.ui.getFreeTrialText
import app.billing.ui.hasIntroOffer
import app.bridge.MediaItem
import app.callback.CallbackDispatcher
import app.callback.ClickDispatcher
import app.clip.prepareClip
import app.clip.toClipInfo
import app.compat.formatString
import app.compat.formatStringRes
import app.compat.getDrawableRes
import app.dispatch.TaskRunner
import app.documents.DocumentListView
import app.filter.PlayerBinder
import app.format.formatSeconds
import app.format.roundToEven
import androidx.appcompat.app.AppCompatActivity
import app.picker.ClipInfo
import app.player.PlayerHolder
import app.result.CoroutineBlock
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.sticker.DrawableSticker
import app.permissions.showToast
import app.permissions.showFailureToast
import app.permissions.scaleBounds
import app.permissions.setCompoundDrawablesSafe

import com.selletra.video.audio.AddAudioActivity
import com.selletra.video.audio.AudioRangeSelector
import com.selletra.video.background.BackgroundActivity
import com.selletra.video.crop.CropActivity
import com.selletra.video.customsplit.AdvanceSplitActivity
import com.selletra.video.customsplit.RangeSliderListener
import com.selletra.video.customsplit.StateChangeListener
import com.selletra.video.editor.R
import com.selletra.video.filter.FilterActivity
import com.selletra.video.main.TrimVideoActivity
import com.selletra.video.split.AudioWaveformView
import com.selletra.video.sticker.WatermarkActivity
import com.library.billing.BillingFreeTrialButton
import com.mimevan.video.timeline.widget.SimpleMediaPlayer

import talreto.PlaybackPositionListener

import kotlin.jvm.internal.Ref

import ui.ClipConsumer

// Lambda dispatcher for specialized lambda implementations
class LambdaDispatcher(
    val caseIndex: Int,
    val capturedFirst: Any?,
    val capturedSecond: Any?
) : Function1<Any?, Any?> {
    /**
     * The result is the view built by branches 1 and 2; every other branch falls through to the
     * final Unit.
     */
    override fun invoke(arg: Any?): Any? {
        when (caseIndex) {
            // The activity's selectedClip is updated before the consumer is called with the same
            // clip, so both hold the same selection.
            0 -> {
                val activity = capturedFirst as CropActivity
                val callback = capturedSecond as ClipConsumer
                val clip = arg as ClipInfo
                activity.selectedClip = clip
                callback.accept(clip)
            }
            // The argument is the Context used to create a new ConstraintLayout root, and the
            // existing split player is moved into that root.
            1 -> {
                val player = capturedFirst as SimpleMediaPlayer
                val activity = capturedSecond as AdvanceSplitActivity
                val context = arg as Context
                val root = ConstraintLayout(context)

                // A player without an id gets a generated one, so it has a valid id inside the
                // ConstraintLayout root.
                if (player.id == View.NO_ID) player.id = View.generateViewId()
                // A View may have only one parent, and addView throws IllegalStateException for a
                // view that is still attached, so the player is detached from any earlier parent
                // first.
                if (player.parent is ViewGroup) (player.parent as ViewGroup).removeView(player)
                // The player fills the new root.
                root.addView(player, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

                player.canFullscreen = false

                // Every clip in the view model's list is converted and loaded as one playlist. The
                // three listeners then report playback state, position and range-slider changes
                // back to the activity.
                val clips = activity.viewModel.clipList
                player.playList(clips.map { com.bumptech.glide.c_2.r0(it as qi.VideoClip) })
                player.addPlayerListener(StateChangeListener(activity))
                player.progressListeners += PlaybackPositionListener(activity, player)
                player.pendingCallback = RangeSliderListener(activity, player)

                return root
            }
            // Creates a new player with skip-to-start/end controls and no fullscreen. It is
            // published through the MutableState so holders of that state see this instance, and
            // it is also returned as the view.
            2 -> {
                val activity = capturedFirst as Context
                val holder = capturedSecond as MutableState<Any?>
                val player = SimpleMediaPlayer(activity).apply {
                    canFullscreen = false
                    showSkipToStartEnd = true
                }
                holder.value = player
                return player
            }
            // Cancels any pending post of this exact runnable instance on the view's handler;
            // other queued work is left alone.
            3 -> {
                val state = capturedFirst as View
                val runnable = capturedSecond as TaskRunner
                state.handler.removeCallbacks(runnable)
            }
            // Builds the arguments for trimming a clip and stamping a watermark on it. prepareClip
            // runs before clip.path is read, and the start and end milliseconds are turned into
            // seconds text for -ss and -to.
            4 -> {
                val clip = capturedFirst as ClipInfo
                val path = capturedSecond as String
                val command = arg as MutableList<String>
                command += "-i"
                clip.prepareClip()
                command += clip.path
                command += "-ss"
                command += clip.startMs.formatSeconds()
                command += "-to"
                command += clip.endMs.formatSeconds()

                command += "-vf"

                // The movie source loads the image at path as the stream "watermark", and overlay
                // puts its top-left corner at main_w-overlay_w, main_h-overlay_h, so it sits flush
                // with the bottom-right corner. For example, a 200x100 image on a 1920x1080 frame
                // lands at x=1720, y=980; the "-0" terms add no margin.
                val filter = "movie=$path[watermark];[in][watermark] overlay=main_w-overlay_w-0:main_h-overlay_h-0[out]"
                command += filter
                // Only the video is filtered, so the audio stream is copied without re-encoding.
                command += "-c:a"
                command += "copy"
            }
            // Crops the whole input file to one rectangle, keeping the audio as it is.
            5 -> {
                val inputPath = capturedFirst as String
                val rect = capturedSecond as Rect
                val command = arg as MutableList<String>
                command += "-i"
                command += inputPath

                // Width and height pass through roundToEven(false), while x and y are used as they
                // are. The crop filter reads w:h:x:y, so Rect(10, 20, 110, 220) gives a raw size
                // of 100 by 200 at x=10, y=20.
                val w = rect.width().roundToEven(false)
                val h = rect.height().roundToEven(false)
                val x = rect.left
                val y = rect.top

                command += "-filter:v"
                command += "crop=$w:$h:$x:$y"
                command += "-c:a"
                command += "copy"
            }
            // Hides several rectangles with one delogo filter each. An empty list adds no -vf at
            // all, which leaves only the input and the audio copy.
            6 -> {
                val inputPath = capturedFirst as String
                val rects = capturedSecond as ArrayList<Rect>
                val command = arg as MutableList<String>
                command += "-i"
                command += inputPath
                if (rects.isNotEmpty()) {
                    command += "-vf"
                    val sb = StringBuilder()
                    rects.forEachIndexed { index, rect ->
                        val w = rect.width().roundToEven(false)
                        val h = rect.height().roundToEven(false)
                        val x = rect.left
                        val y = rect.top
                        // A comma goes only between entries, so two rects give
                        // "delogo=...,delogo=..." and ffmpeg applies them in order; show=0 leaves
                        // no outline drawn.
                        if (index > 0) sb.append(",")
                        sb.append("delogo=x=$x:y=$y:w=$w:h=$h:show=0")
                    }
                    command += sb.toString()
                }
                command += "-c:a"
                command += "copy"
            }
            // Same crop as the whole-file branch, but the input comes from the clip after
            // prepareClip and is trimmed to its start and end times first.
            7 -> {
                val clip = capturedFirst as ClipInfo
                val rect = capturedSecond as Rect
                val command = arg as MutableList<String>
                command += "-i"
                clip.prepareClip()
                command += clip.path
                command += "-ss"
                command += clip.startMs.formatSeconds()
                command += "-to"
                command += clip.endMs.formatSeconds()

                val w = rect.width().roundToEven(false)
                val h = rect.height().roundToEven(false)
                val x = rect.left
                val y = rect.top
                command += "-filter:v"
                command += "crop=$w:$h:$x:$y"
                command += "-c:a"
                command += "copy"
            }
            // Clears the pending free-trial request, then takes its text from the first product
            // that has an intro offer. If no product has one, the text, visibility and click
            // listener are left unchanged.
            8 -> {
                val button = capturedFirst as BillingFreeTrialButton
                val activity = capturedSecond as AppCompatActivity
                val products = arg as Set<*>
                button.freeTrialRequested = false
                val freeTrialText = (products.firstOrNull { (it as MediaItem).hasIntroOffer() } as MediaItem?)
                    ?.getFreeTrialText()
                if (freeTrialText != null) {
                    button.text = freeTrialText
                    button.visibility = View.VISIBLE
                    button.setOnClickListener(ClickDispatcher(activity, 16))
                }
            }
            // Stores the picked clip on the filter activity, then hands the same clip to the
            // player binder.
            9 -> {
                val activity = capturedFirst as FilterActivity
                val binder = capturedSecond as PlayerBinder
                val clip = arg as ClipInfo
                activity.selectedClip = clip
                binder.applyClip(clip)
            }
            // Same order as the crop branch: the watermark activity's selection is set first, then
            // the consumer gets the clip.
            10 -> {
                val activity = capturedFirst as WatermarkActivity
                val callback = capturedSecond as ClipConsumer
                val clip = arg as ClipInfo
                activity.selectedClip = clip
                callback.accept(clip)
            }
            // Turns a 0 to 100 percent slider value into a drawable alpha of 0 to 255. The
            // multiplication comes first so integer division keeps precision: 50 gives 12750 / 100
            // = 127. The sticker view is then invalidated so it redraws.
            11 -> {
                val sticker = capturedFirst as DrawableSticker
                val activity = capturedSecond as WatermarkActivity
                val alpha = arg as Int
                sticker.drawable.alpha = alpha * 0xFF / 100
                activity.getStickerView().invalidate()
            }
            // Reading the Lazy's value creates the player holder on first access. The coroutine
            // runs in the owner's lifecycleScope, so it is cancelled when that lifecycle is
            // destroyed.
            12 -> {
                val activity = capturedFirst as LifecycleOwner
                val uri = arg as ClipInfo
                val player = ((capturedSecond as Lazy<*>).value as PlayerHolder).player
                activity.lifecycleScope.launch { CoroutineBlock(uri, player, 13).invoke(this) }
            }
            // The volume is stored on the media entity before the callback gets the same value.
            13 -> {
                val activity = capturedFirst as TrimVideoActivity
                val callback = capturedSecond as CallbackDispatcher
                val volume = arg as Int
                activity.mediaEntity.volume = volume
                callback.invoke(volume)
            }
            // Hands the full list, the list view and the query text to filterByName.
            14 -> {
                val listView = capturedSecond as DocumentListView
                DocumentListView.filterByName(capturedFirst as List<*>, listView, arg as String)
            }
            // One slider value drives three things: the clip's stored volume, the background
            // drawable's level and the player volume as a fraction, so 75 becomes 0.75.
            15 -> {
                val activity = capturedFirst as AddAudioActivity
                val bgDrawable = capturedSecond as Drawable
                val value = arg as Int
                activity.clip.volume = value
                bgDrawable.level = value
                (activity.player.value as SimpleMediaPlayer).setVolume(value / 100f)
            }
            // Clips of 1000 ms or less are rejected with a toast. Longer clips set up the audio
            // row.
            16 -> {
                val holderState = capturedFirst as Ref.ObjectRef<AudioClipHolder?>
                val activity = capturedSecond as AddAudioActivity
                val clip = arg as ClipInfo
                if (clip.durationMs <= 1000L) {
                    showToast(0, R.string.video_too_short.formatStringRes())
                } else {
                    // The holder is cached in the shared Ref, so the stub is inflated only for the
                    // first accepted clip; later clips reuse the same holder and views.
                    if (holderState.element == null) {
                        val selected = activity.binding.audioStub.inflate()
                        holderState.element = AudioClipHolder(
                            activity,
                            activity.player.value as SimpleMediaPlayer,
                            selected
                        )
                    }
                    activity.viewModel = clip
                    activity.binding.selectButton.isEnabled = false
                    val audioHolder = holderState.element
                    if (audioHolder != null) {
                        // The main clip's duration is passed, together with the audio clip, to the
                        // range controller, the logger, the mute listener and loadClip.
                        val inner = activity.clip.durationMs
                        val callback = AddAudioBindingFactory(activity, 3)
                        val binding = audioHolder.binding
                        audioHolder.clip = clip
                        val panelContainer = binding.panel as LinearLayout
                        val clipIcon = binding.volumeIcon as ImageView
                        val checkBox = binding.checkBox as CheckBox
                        panelContainer.visibility = View.VISIBLE
                        val removeIcon = binding.removeIcon as ImageView
                        removeIcon.setImageDrawable(audioHolder.lazyTracker.value as android.graphics.drawable.Drawable)
                        removeIcon.setOnClickListener(AudioClipClickListener(audioHolder, binding, clip))
                        val rangeSelector = binding.rangeSelector as AudioRangeSelector
                        val innerCallback = ExecutionLogger(clip, audioHolder, inner)
                        // A RangeController needs the selector's size. It is built at once only
                        // when the selector is laid out with no layout pending; otherwise a
                        // layout-change listener creates it once layout finishes.
                        if (rangeSelector.isLaidOut && !rangeSelector.isLayoutRequested) {
                            rangeSelector.controller = RangeController(rangeSelector, clip.durationMs, inner, innerCallback)
                            rangeSelector.invalidate()
                        } else {
                            rangeSelector.addOnLayoutChangeListener(RangeLayoutListener(rangeSelector, clip, inner, innerCallback))
                        }
                        clipIcon.drawable?.level = clip.volume
                        clipIcon.setOnClickListener(AudioClipClickListener(audioHolder, clip, binding))
                        (binding.actionIcon as ImageView).setOnClickListener(AudioRowDeleteListener(binding, audioHolder, callback))
                        // The checkbox drawable is scaled to 70 percent before it is set as the
                        // compound drawable.
                        val drawableRes = R.drawable.ic_checkbox.getDrawableRes()
                        scaleBounds(drawableRes, 0.7f)
                        setCompoundDrawablesSafe(checkBox, drawableRes)
                        checkBox.isChecked = clip.enabled
                        checkBox.setOnCheckedChangeListener(CheckChangeListener(clip, audioHolder, inner))
                        // The waveform is loaded at three fifths of the screen width, so 1080 px
                        // gives 648.
                        AudioWaveformView.loadWaveform(binding.waveform as AudioWaveformView, clip, activity.resources.displayMetrics.widthPixels * 3 / 5)
                        audioHolder.loadClip(clip, inner)
                    }
                }
            }
            17 -> {
                val activity = capturedFirst as BackgroundActivity
                val binder = capturedSecond as PlayerBinder
                val clip = arg as ClipInfo
                activity.selectedClip = clip
                binder.applyClip(clip)
            }
            else -> {
                // Starts another activity with the picked clips, but only if at least two of them
                // are usable.
                val activity = capturedFirst as AppCompatActivity
                val clazz = capturedSecond as Class<*>
                val uris = arg as List<Uri>?
                if (uris != null) {
                    val list = uris.map { uri -> uri.toClipInfo() }
                    val filtered = ArrayList<ClipInfo>()
                    for (clip in list) {
                        // Uris that give no ClipInfo, or a size of 0, are dropped. Three uris with
                        // one empty file leave two clips, which is enough to continue.
                        if (clip != null && clip.size > 0L) {
                            filtered.add(clip)
                        }
                    }
                    if (filtered.size < 2) {
                        showToast(1, R.string.select_more_videos.formatString(2))
                    } else {
                        // An explicit component aims the intent at the captured activity class,
                        // with the clips passed as an array under "key_selected".
                        val intent = Intent()
                        val clipArray = filtered.toTypedArray()
                        intent.putExtra("key_selected", clipArray)
                        intent.component = ComponentName(activity, clazz)
                        activity.startActivity(intent)
                    }
                } else {
                    // A null uri list means nothing was returned, so only the failure toast is
                    // shown.
                    showFailureToast()
                }
            }
        }
        // Every branch that does not return its own view ends here with Unit.
        return Unit
    }
}
