package app.tip

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import app.callback.CallbackDispatcher
import app.cutter.events.ViewBindingFrameLayout
import app.videocut.TimelineCallback
import com.selletra.video.cutter.CutterView

/**
 * Tip over the cutter after a drag: offers to move a handle to the play position. [side] picks
 * the offer: null both handles, true the start handle only, false the end handle only. A choice
 * moves that handle through the cutter's range (the start handle is the primary option); the tip
 * closes on a choice or an outside touch, and [onDismiss] runs then.
 */
fun showTip(anchor: View, side: Boolean?, onDismiss: () -> Unit) {
    if (!anchor.isAttachedToWindow) return
    val range = (anchor as? CutterView)?.range ?: return
    val content = ViewBindingFrameLayout(anchor.context, side)
    val popup = PopupWindow(content, content.measuredWidth, content.measuredHeight, true)
    val onChoice = TimelineCallback(CallbackDispatcher(target = range, kind = 5), content, popup, 1)
    content.vb.btnClockwise.setOnClickListener { onChoice.invoke(it) }
    content.vb.btnAntiClockwise.setOnClickListener { onChoice.invoke(it) }
    popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    popup.isOutsideTouchable = true
    popup.setOnDismissListener { onDismiss() }
    popup.showAsDropDown(anchor, 0, 0, Gravity.CENTER_HORIZONTAL)
}
