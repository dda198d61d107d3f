package rangeactions

import app.permissions.ViewUtils
import com.selletra.video.audio.AudioRangeSelector

/**
 * A scroll on the music range selector (ViewGestureListener mode 7): the handle picked on down
 * follows the finger, mirrored in right-to-left layout, and stays between the start of the usable
 * width, the other handle and the usable width's end. Reports false when no handle is dragged.
 */
class SelectorScrollAction(
    private val selector: AudioRangeSelector,
    private val distanceX: Float,
    private val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        val range = selector.segment ?: return false
        val handle = range.activeHandle ?: return false
        val dx = if (ViewUtils.isRtl(selector)) distanceX else -distanceX
        val moved = handle.offset + dx
        handle.offset = if (handle.isStart) {
            moved.coerceIn(0f, range.endHandle.offset)
        } else {
            moved.coerceIn(range.startHandle.offset, range.usableWidth)
        }
        selector.invalidate()
        return true
    }
}
