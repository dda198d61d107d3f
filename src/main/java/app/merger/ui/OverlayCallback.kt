/*
 * A one-argument callback whose kind picks its job. Kind 0 writes a new volume into a clip,
 * refreshes its adapter row and sets the view's drawable level to match. Kind 1 swaps one
 * picture-in-picture clip for the returned ClipInfo and refreshes the activity.
 */
package app.merger.ui

import android.view.View
import android.widget.ImageView
import app.picker.ClipInfo
import app.pip.PipClip
import com.selletra.video.pip.PipActivity

/**
 * Each public constructor fixes kind, which decides how invoke casts target, view and the incoming
 * value.
 */
class OverlayCallback private constructor(
    private val kind: Int,
    private val position: Int,
    private val item: ClipInfo,
    private val target: Any,
    private val view: Any
) : (Any?) -> Unit {

    constructor(item: ClipInfo, target: SequenceAdapter, position: Int, view: View) : this(
    0, position, item, target, view
    )
    constructor(target: MutableList<PipClip>, position: Int, item: ClipInfo, view: PipActivity)
            : this(1, position, item, target, view)

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val sequenceAdapter = target as SequenceAdapter
                val quarterView = view as View
                val volume = value as Int
                item.volume = volume
                sequenceAdapter.notifyItemChanged(position)
                (quarterView as? ImageView)?.drawable?.level = volume
            }

            else -> {
                val list = target as MutableList<PipClip>
                val pipActivity = view as PipActivity
                val newItem = value as ClipInfo
                // The slot is replaced before either refresh path, so both read the new clip from
                // list; list must hold at least two entries.
                list[position] = PipClip(newItem)
                val oldItem = item
                // item is the clip captured when this callback was built. A changed source
                // rebuilds the clip views, while the same source only refreshes the selections and
                // bitmaps.
                if (oldItem.source != newItem.source) {
                    pipActivity.updateClipViews(pipActivity.binding, list[0], list[1])
                } else {
                    val binding = pipActivity.binding
                    val pipClip0 = list[0]
                    val pipClip1 = list[1]
                    val selectedClips = pipActivity.selectedClips
                    // An empty selection gets both clips appended; otherwise the first two slots
                    // are overwritten in place.
                    if (selectedClips.isEmpty()) {
                        selectedClips.add(0, pipClip0.clip)
                        selectedClips.add(1, pipClip1.clip)
                    } else {
                        selectedClips[0] = pipClip0.clip
                        selectedClips[1] = pipClip1.clip
                    }
                    binding.secondClipImage.setImageBitmap(pipClip1.bitmap)
                    binding.pipView.run {
                        bitmap = pipClip0.bitmap
                        invalidate()
                    }
                }
            }
        }
    }
}
