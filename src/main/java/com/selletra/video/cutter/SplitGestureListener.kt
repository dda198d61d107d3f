package com.selletra.video.cutter

import android.view.GestureDetector
import android.view.MotionEvent

/**
 * Gestures of the split marker: a touch starts a drag ([b] is true while the finger is down),
 * scrolling or tapping moves the marker to the finger's x. [c] is the split view.
 */
class SplitGestureListener(@JvmField val c: SplitView) : GestureDetector.SimpleOnGestureListener() {
    @JvmField
    var b = false

    override fun onDown(e: MotionEvent): Boolean {
        b = true
        c.setTouchedScreen(true)
        return true
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        if (b) c.moveTo(e2.x)
        return true
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        c.moveTo(e.x)
        return true
    }
}
