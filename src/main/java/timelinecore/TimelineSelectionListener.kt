package timelinecore

/**
 * Change listener of the timeline's selection area. [selectMode] is the handle being dragged,
 * set by ViewGestureListener mode 5 on down: 1 the left handle, 2 the right handle, otherwise the
 * whole area.
 */
interface TimelineSelectionListener {
    var selectMode: Int
}
