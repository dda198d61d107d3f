/*
 * Computes a result chosen by index: index 0 multiplies the size of arg1 by arg2, while any other
 * index moves the active handle of an AudioRangeSelector segment by arg2 and reports whether a
 * handle moved. A handle move is clamped against the other handle, a minimum gap and an upper
 * bound, and then the opposite handle is dragged along when the span grows past a maximum.
 */
package talreto

import android.view.View
import com.selletra.video.audio.AudioRangeSelector

class DispatchFunction0(
    val arg1: Any?,
    val arg2: Float,
    val index: Int
) : sj.a_2 {

    override fun invoke(): Any? {
        var delta = arg2
        when (index) {
            0 -> {
                val items = arg1 as v0.q_2
                // For example, 4 items with arg2 of 2.5 give 10.0.
                return items.size * delta
            }

            else -> {
                // Moves the active handle by the drag offset, keeping the range within its limits
                val segment = (arg1 as AudioRangeSelector).segment
                val minGap = segment.e
                val endHandle = segment.g
                val startHandle = segment.f
                val view: View = segment.a
                if (!ni.t_2.w(view)) {
                    delta = -delta
                }
                val active = segment.j
                val moved: Boolean
                if (active == null) {
                    moved = false
                } else {
                    val position = active.c + delta
                    if (active == startHandle) {
                        // With the end handle at 50 and a gap of 5, a start position of 70 clamps
                        // to 45 and one of -3 clamps to 0.
                        active.c = Math.min(Math.max(0.0f, position), endHandle.c - minGap)
                    } else {
                        active.c = Math.min(Math.max(startHandle.c + minGap, position), segment.c)
                    }
                    val span = endHandle.c - startHandle.c
                    val maxSpan = segment.h
                    // With start 0, an end moved to 100, maxSpan 60 and active.b false, the start
                    // is reset to 100 - 60 = 40.
                    if (span > maxSpan) {
                        val isStart = active.b
                        val activePosition = active.c
                        if (isStart) {
                            endHandle.c = activePosition + maxSpan
                        } else {
                            startHandle.c = activePosition - maxSpan
                        }
                    }
                    segment.a()
                    view.invalidate()
                    moved = true
                }
                // False only when no handle is active, in which case nothing is redrawn.
                return moved
            }
        }
    }
}
