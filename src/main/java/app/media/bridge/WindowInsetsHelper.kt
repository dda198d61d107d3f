package app.media.bridge

import app.merger.ui.TextOverlayEditor
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar

/**
 * Range listener of the merge text editor's time bar: the start and end labels follow the
 * handles, and a change made by the user is applied to the overlay.
 */
class WindowInsetsHelper(private val editor: TextOverlayEditor) : OnRangeChangedListener {
    override fun onRangeChanged(view: RangeSeekBar, leftValue: Float, rightValue: Float, isFromUser: Boolean) {
        editor.updateTimeLabels(leftValue.toLong(), rightValue.toLong())
        if (isFromUser) editor.applyEdits()
    }

    override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {}

    override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
        editor.applyEdits()
    }

    /** The export-state update of a transformer export (MultiCaseRunnable case 14): the editor has nothing to refresh. */
    fun update(state: Any?, info: Any?) {}
}
