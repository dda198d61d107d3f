/*
 * Renders one time label per list index as a column whose width comes from frameItemWidth. The
 * text is the midpoint of that index's frame interval, formatted as minutes and seconds. Method c
 * takes scope, index, composer and change bits as untyped arguments and skips the body when the
 * bit check matches.
 */
package talreto

import com.selletra.video.customsplit.AdvanceSplitActivity
import j0.q0_2
import l0.s1_2
import q1.p0_2
import kotlin.jvm.internal.Lambda
import kotlin.math.roundToLong

internal class TimeLabelContent(
    private val items: List<*>,
    private val splitActivity: AdvanceSplitActivity.SplitViewModel
) : Lambda<Any?>(4), sj.g_2 {

    override fun c(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val scope = p1 as z.b_2
        val itemIndex = (p2 as Number).toInt()
        val composer = p3 as l0.o_2
        val changed = (p4 as Number).toInt()
        // If changed is 0 and both composer.f and composer.d are false, dirty becomes 2 or 16,
        // which is 18. Since 18 and 0x2db is 18, not 146, the body builds. A changed of 146 passes
        // through unchanged and can skip when composer.z() is true.
        val dirty = if ((changed and 0xe) == 0) (if (composer.f(scope)) 4 else 2) or changed else changed
        if (((if ((changed and 0x70) == 0) dirty or (if (composer.d(itemIndex)) 32 else 16) else dirty) and 0x2db) == 146 && composer.z()) {
            composer.M()
        } else {
            (items[itemIndex] as Number).toLong()
            composer.R(553965718)
            // label shows the middle of the frame interval as mm:ss
            val start = splitActivity.timeline.frameIntervalMs() * itemIndex
            // With a 1000 ms interval and index 5, start is 5000. Then (500 + 5000) / 1000 is 5.5,
            // which rounds to 6, giving 00:06.
            val seconds = ((splitActivity.timeline.frameIntervalMs() / 2.0f + start) / 1000).roundToLong()
            // Minutes are not capped, so 3700 seconds shows as 61:40.
            val label = String.format("%02d:%02d", seconds / 60L, seconds % 60L)
            val modifier = androidx.compose.foundation.a_2.a(
                androidx.compose.foundation.layout.b_2.e(androidx.compose.foundation.layout.b_2.d(x0.i.a, frameItemWidth)),
                d1.a0_2.c(4280690225L),
                d1.a0_2.a
            )
            val alignment = x0.a_2.g
            composer.R(-483455358)
            val measurePolicy = y.p_2.a(y.h_2.c, alignment, composer)
            composer.R(-1323940314)
            val compositeKeyHash = composer.P
            val localMap = composer.n()
            val nodeConstructor = s1.i.b
            val content = p0_2.g(modifier)
            composer.U()
            if (composer.O) {
                composer.m(nodeConstructor)
            } else {
                composer.f0()
            }
            l0.p_2.J(measurePolicy, composer, s1.i.e)
            l0.p_2.J(localMap, composer, s1.i.d)
            val setCompositeKeyHash = s1.i.f
            if (composer.O || composer.H() != compositeKeyHash) {
                r4.c_2.r(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            content.a(s1_2(composer), composer, 0)
            composer.R(2058660585)
            val textSize = i8.f_2.l(8)
            q0_2.b(
                label,
                null,
                d1.p_2.d,
                textSize,
                null,
                0L,
                0L,
                0, false, 0, 0,
                null, composer, 3456, 0, 131058
            )
            composer.r(false)
            composer.r(true)
            composer.r(false)
            composer.r(false)
            composer.r(false)
        }
        return Unit
    }
}
