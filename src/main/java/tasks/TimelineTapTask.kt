package tasks

import android.view.MotionEvent
import app.timeline.ui.TimelineController

/**
 * Delayed timeline taps, by kind. Kind 2: a tap on a clip that is not under the playhead (posted
 * 100 ms after the tap by ViewGestureListener mode 4) seeks to the tapped time, so that point
 * comes under the playhead. The distance from the playhead (the frame list's left padding) is
 * turned into time with the timeline's zoom (TimeLineValue.pxToTime).
 */
class TimelineTapTask(private val kind: Int, private val controller: TimelineController, event: MotionEvent) : Runnable {
    // Read now: the event is recycled once its dispatch is over.
    private val x = event.x

    override fun run() {
        when (kind) {
            2 -> {
                val value = controller.timeLineValue
                val dx = x - controller.frameRecycler.paddingLeft
                controller.seekTo(value.position + value.pxToTime(dx))
            }
        }
    }
}
