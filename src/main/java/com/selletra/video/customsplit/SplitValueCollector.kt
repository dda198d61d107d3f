/*
 * Forwards a value to updateSplitPoints only when it differs by at least 0.01 from the last
 * forwarded value, which the shared ref holds.
 */
package com.selletra.video.customsplit

import com.selletra.video.customsplit.AdvanceSplitActivity.SplitViewModel
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlinx.coroutines.flow.FlowCollector

internal class SplitValueCollector(
    private val ref: Ref.FloatRef,
    private val splitState: SplitViewModel
) : FlowCollector<Float> {

    override suspend fun emit(value: Float) {
        // Ignore changes smaller than 0.01
        if (abs(value - ref.element) >= 0.01f) {
            // Only forwarded values update the ref, so small steps add up, e.g. 0.500 then 0.505
            // then 0.511 forwards the third.
            ref.element = value
            splitState.updateSplitPoints(value)
        }
    }
}
