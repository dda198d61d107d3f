/*
 * Handles gestures on a tag line view. On down it finds the tag under the finger, on scroll it
 * forwards movement to the view's event handle, and on a single tap it reports that tag or every
 * tag that shares its label. onDown stores pressedTag and onSingleTapUp reads it, so a tap's
 * result depends on the down before it. When the press lands on the active tag, a message is
 * scheduled for the long-press timeout, and each new down first removes any message still pending.
 */
package app.timeline.ui

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewConfiguration
import com.google.android.gms.internal.ads.v51
import com.mimevan.video.timeline.widget.TagLineView
import model.Segment

class TagLineGestureListener(val tagLineView: TagLineView) : GestureDetector.SimpleOnGestureListener() {
    var pressedTag: Segment? = null
    override fun onDown(e: MotionEvent): Boolean {
        val normalWidth = tagLineView.normalWidth
        val activeWidth = tagLineView.activeWidth
        tagLineView.getEventHandle().run {
            // touchSlop serves as the message code, so this removes a long-press message left over
            // from an earlier down.
            handler.removeMessages(touchSlop)
        }
        val x = e.x
        pressedTag = tagLineView.let { view ->
            val timeLineValue = view.getTimeLineValue()
            if (timeLineValue != null && view.visibleTags.isNotEmpty()) {
                // Each tag spans from its screen position to that position plus activeWidth for
                // the active tag, or normalWidth otherwise. Both edges count as hits, and the
                // first tag in data order wins.
                view.data.firstOrNull {
                    val left = timeLineValue.positionOf(it.position, view.cursorX)
                    val right = left + if (it == view.activeItem) activeWidth else normalWidth
                    left <= x && x <= right
                }
            } else {
                null
            }
        }
        // With no tag under the finger, the result is the superclass default, which is false for
        // SimpleOnGestureListener.
        pressedTag ?: return super.onDown(e)
        // The long-press message is scheduled only when the press also falls inside the active
        // tag's span, even if another tag was matched first.
        tagLineView.activeItem?.let { tag ->
            tagLineView.getTimeLineValue()?.let { timeLineValue ->
                val left = timeLineValue.positionOf(tag.position, tagLineView.cursorX)
                val right = left + if (tag == tagLineView.activeItem) activeWidth else normalWidth
                val x1 = e.x
                if (left <= x1 && x1 <= right) {
                    tagLineView.getEventHandle().run {
                        handler.sendEmptyMessageAtTime(
                            touchSlop,
                            e.downTime + ViewConfiguration.getLongPressTimeout(),
                        )
                    }
                }
            }
        }
        return true
    }

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float,
    ): Boolean {
        tagLineView.getEventHandle().handleMove(distanceX, e2)
        return true
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        tagLineView.getEventHandle()
        val pressedTag = pressedTag ?: return false
        // Tags are grouped by label, so tapping one of several tags with the same label reports
        // the whole group.
        val tags = tagLineView.data.filter { pressedTag.label == it.label }
        if (tags.isEmpty()) return false
        val normalWidth = tagLineView.normalWidth
        val timeLineValue = tagLineView.getTimeLineValue()
        if (timeLineValue != null) {
            val lastPosition = (v51.m(1, tags) as Segment).position
            val cursorX = tagLineView.cursorX
        }
        if (tags.size == 1) {
            tagLineView.onItemClickListener?.onItemClick(pressedTag)
        } else {
            // The group is reported in reverse data order.
            val list = tags.reversed().toList()
            tagLineView.onItemClickListener?.onItemsClick(list)
        }
        return super.onSingleTapUp(e)
    }
}
