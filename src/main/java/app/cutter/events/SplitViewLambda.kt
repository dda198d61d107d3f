/*
 * Supplies one of two values for a SplitView depending on kind: kind 0 returns the media duration,
 * or null when no media is set.
 */
package app.cutter.events

import android.graphics.Rect
import collections.ListFactory
import com.selletra.video.cutter.CutterView
import com.selletra.video.cutter.SplitView

class SplitViewLambda(val view: SplitView, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val mediaEntity = view.media
                return mediaEntity?.duration
            }
            else -> {
                SplitView.DEFAULT_INDEX
                // Any other kind returns two full-height strips, each handleSize wide; with width
                // 500 and handleSize 40 they are 0–40 and 460–500.
                val i = CutterView.handleSize.toInt()
                // Touch areas for the left and right handles
                return ListFactory.listOf(arrayOf(
                    Rect(0, 0, i, view.height), Rect(view.width - i, 0, view.width, view.height)
                ))
            }
        }
    }
}
