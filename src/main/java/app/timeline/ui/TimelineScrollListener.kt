package app.timeline.ui

import androidx.recyclerview.widget.RecyclerView

/**
 * Scroll listener of the timeline's frame strip, by kind. Kind 2: when the user scrolls the strip,
 * the time now under the centre cursor becomes the position and the player seeks there.
 * Scrolls made by the code (the strip following the player) leave the list idle and are ignored.
 */
class TimelineScrollListener(private val controller: TimelineController, private val kind: Int) :
    RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (kind != 2 || recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) return
        val value = controller.timeLineValue
        val position = value.pxToTime(recyclerView.computeHorizontalScrollOffset().toFloat())
        controller.seekTo(position)
    }
}
