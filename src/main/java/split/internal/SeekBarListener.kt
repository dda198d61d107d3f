/*
 * One listener serves two seek bars, and kind decides which type target is cast to. KIND_SPLIT
 * maps progress onto split settings of a SplitVideoActivity, and every other kind edits background
 * opacity on a TextOverlayEditor. A target of the wrong type throws ClassCastException on the
 * first change.
 */
package split.internal

import android.widget.SeekBar

import com.selletra.video.editor.R
import com.selletra.video.split.SplitVideoActivity

import app.merger.ui.TextOverlayEditor
import app.merger.ui.copy

class SeekBarListener(private val target: Any, private val kind: Int) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
        when (kind) {
            KIND_SPLIT -> {
                val activity = target as SplitVideoActivity
                if (fromUser) {
                    // The first matching mode wins. If no mode matches, nothing is changed, but
                    // the labels are still refreshed.
                    when {
                        // Example: a minimum of 2 with progress 3 selects 5 segments.
                        activity.isSplitByCount() -> activity.selectedCount = activity.minSegmentCount + progress
                        activity.modeGroupLazy.value.checkedRadioButtonId == R.id.tab_duration -> activity.segmentDurationCache = activity.getTotalDuration() + activity.getStepMultiplier() * progress
                        activity.isSplitBySize() -> activity.selectedSizeMb = activity.minSizeMb + progress * activity.getStepForCount()
                    }
                    activity.updateLabels()
                }
            }
            else -> {
                val editor = target as TextOverlayEditor
                editor.backgroundOpacityValue.text = editor.activity.getString(R.string.opacity_percentage, progress)
                // Progress is read as a percentage, so 40 gives an alpha of 0.4f.
                editor.style = editor.style.copy(backgroundAlpha = progress / 100f)
                // Label and style follow every change, including programmatic ones; edits are
                // applied only for user drags.
                if (fromUser) editor.applyEdits()
            }
        }
    }

    override fun onStartTrackingTouch(bar: SeekBar): Unit = Unit
    override fun onStopTrackingTouch(bar: SeekBar): Unit = Unit

    private companion object {
        const val KIND_SPLIT = 0
    }

}
