package app.timeline.ui

/**
 * Posted timeline tasks, by kind. Kind 17: selects the controller's range again once the frames
 * have been laid out, so the selected area is drawn at the measured size.
 */
class RangeSelectTask(private val controller: TimelineController, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 17) {
            controller.selectArea.selectRange(controller.tagLineViewData)
        }
    }
}
