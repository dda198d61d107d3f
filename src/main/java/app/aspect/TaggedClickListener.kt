/*
 * Routes one click to one of several editor actions chosen by an integer tag, casting the two
 * stored objects to the types that branch expects. Several branches open the trim screen or a
 * dialog for the current clip and pass a LambdaDispatcher, built from a second tag and the same
 * objects, as the follow-up callback. Any tag outside 0 to 11 falls into the last branch. For the
 * given tag, first and second must match that branch's types, or the cast throws when the view is
 * clicked.
 */
package app.aspect

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import app.databinding.ActivitySnapshotBinding
import com.selletra.video.audio.AddAudioActivity
import com.selletra.video.background.BackgroundActivity
import com.selletra.video.crop.CropActivity
import com.selletra.video.filter.FilterActivity
import com.selletra.video.pip.PipActivity
import com.selletra.video.snapshot.SnapshotActivity
import com.selletra.video.speed.SpeedCurveLayout
import com.selletra.video.sticker.WatermarkActivity
import com.inmobi.media.D8
import com.inmobi.media.d8_2
import com.mimevan.video.timeline.widget.SimpleMediaPlayer
import app.filter.PlayerBinder
import java.util.Collections
import kotlin.jvm.internal.Ref
import option.OptionItem
import option.OptionViewHolder
import app.merger.ui.FontOption
import app.merger.ui.TextOverlayEditor
import app.pip.PipClip as PipItem
import app.volume.ClipVolumeDialog as ClipPreviewDialog
import app.volume.SimpleAudioPlayer
import ui.ClipConsumer
import app.merger.ui.SequenceTextOverlay
import app.permissions.ViewUtils
import app.volume.saveResult

/**
 * 按 type 分发的点击回调，first / second 为各分支所需的对象
 */
class TaggedClickListener(val type: Int, val first: Any, val second: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val activity = first as CropActivity
                val selector = second as ClipConsumer
                // Tags 0, 5, 6 and 11 share this shape and differ only in the activity type and
                // the dispatcher tag passed on.
                activity.openTrimActivity(activity.currentClip(), false, false, LambdaDispatcher(0, activity, selector))
            }

            1 -> D8.a(first as D8, second as d8_2, view)

            2 -> {
                val binding = first as ActivitySnapshotBinding
                val activity = second as SnapshotActivity
                val player = binding.videoPlayer as SimpleMediaPlayer
                // Pausing first stops the position from moving before it is read, and the clip and
                // position are captured before the coroutine starts, so the save uses the values
                // from the moment of the click.
                player.pause()
                val currentPositionMs = player.getCurrentPositionMs()
                val clip = activity.getClip()
                // 在协程中保存当前位置的画面
                ViewUtils.launchLoading(activity) {
                    activity.saveResult(clip, currentPositionMs)
                }
            }

            3 -> {
                val player = first as SimpleMediaPlayer
                val layout = second as SpeedCurveLayout
                // The clicked view's selection is flipped, but the volume reads muteIcon's state,
                // so the two agree only when the clicked view is muteIcon itself.
                view.isSelected = !view.isSelected
                // 静音按钮选中时音量为 0
                player.setVolume(if ((layout.binding.muteIcon as ImageView).isSelected) 0.0F else 1.0F)
            }

            4 -> {
                val item = first as OptionItem
                val holder = second as OptionViewHolder
                // A disabled item runs no listener and moves focus to the holder's focus target
                // instead, while an enabled item with a null listener does nothing.
                if (item.enabled) {
                    item.clickListener?.onClick(view)
                } else {
                    holder.focusTarget.requestFocus()
                }
            }

            5 -> {
                val activity = first as FilterActivity
                val picker = second as PlayerBinder
                activity.openTrimActivity(activity.currentClip(), false, false, LambdaDispatcher(9, activity, picker))
            }

            6 -> {
                val activity = first as WatermarkActivity
                val selector = second as ClipConsumer
                activity.openTrimActivity(activity.currentClip(), false, false, LambdaDispatcher(10, activity, selector))
            }

            7 -> {
                val dialog = first as ClipPreviewDialog
                val drawable = second as Drawable
                (dialog.controller.value as SimpleAudioPlayer).play(drawable, dialog.video)
            }

            8 -> {
                val editor = first as TextOverlayEditor
                val option = second as FontOption
                // The overlay is replaced with a copy holding the new font, then the font chips are
                // redrawn and the edit is applied in that order.
                // Mask 32255 is every bit except 512, so only fontFamily takes the new value.
                editor.current = SequenceTextOverlay.copy(editor.current, null, 0, 0, 0.0f, false, 0, false, false, option.value, 0.0f, 0.0f, 0.0f, 0L, 0L, 32255)
                editor.refreshFontChips()
                editor.applyEdits()
            }

            9 -> {
                val activity = first as AddAudioActivity
                val ref = second as Ref.ObjectRef<*>
                // The ref holder itself, not its content, is passed on, so the callback sees
                // whatever the ref holds when it runs rather than at click time.
                activity.withPermission(3, callback = LambdaDispatcher(16, ref, activity))
            }

            10 -> {
                val activity = first as AddAudioActivity
                val drawable = second as Drawable
                // The dialog works on the current clip, and its result goes to dispatcher tag 15
                // along with the same drawable.
                ClipPreviewDialog(activity, activity.currentClip(), 0, LambdaDispatcher(15, activity, drawable), 8).show()
            }

            11 -> {
                val activity = first as BackgroundActivity
                val picker = second as PlayerBinder
                activity.openTrimActivity(activity.currentClip(), false, false, LambdaDispatcher(17, activity, picker))
            }

            else -> {
                // The list must hold at least two elements and allow set, because the swap changes
                // the caller's list in place: [A, B] becomes [B, A] and B is bound first, and a
                // second click restores the order.
                val list = first as List<*>
                val activity = second as PipActivity
                // 交换前两项后重新绑定预览
                Collections.swap(list, 0, 1)
                activity.bindPreview(activity.previewContainer(), list[0] as PipItem, list[1] as PipItem)
            }
        }
    }
}
