package touch

import android.annotation.SuppressLint
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import app.video.gesture.ViewGestureListener

/**
 * Gives [view] a long press through a gesture detector (ViewGestureListener mode 3): a long press
 * goes to [delegate] with the view; nothing happens while no delegate is set.
 */
class TouchableView(@JvmField val view: View) : View.OnTouchListener {
    @JvmField
    var delegate: View.OnLongClickListener? = null

    private val detector = GestureDetector(view.context, ViewGestureListener(this, 3))

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean = detector.onTouchEvent(event)
}
