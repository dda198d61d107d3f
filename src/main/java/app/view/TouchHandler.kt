@file:JvmName("TouchHandlers")

package app.view

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Reports presses of the view: handler(true) when a finger goes down on it, handler(false) when it
 * is lifted or the gesture is cancelled. The touch is consumed.
 */
@SuppressLint("ClickableViewAccessibility")
fun View.setTouchHandler(handler: (Boolean) -> Unit) {
    setOnTouchListener { v, event ->
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                v.isPressed = true
                handler(true)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                v.isPressed = false
                handler(false)
            }
        }
        true
    }
}
