/*
 * Watches the float returned by stateFlow.g() as a snapshot flow and debounces it with
 * DebounceTimeout(5). Settled values go to SplitValueCollector, which shares a FloatRef holding
 * the last value it forwarded.
 */
package com.selletra.video.customsplit

import androidx.compose.runtime.snapshotFlow
import com.selletra.video.customsplit.AdvanceSplitActivity.SplitViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.debounce
import l0.x0_2
import timing.DebounceTimeout

internal class SplitStateCollectJob(
    private val stateFlow: x0_2,
    private val splitState: SplitViewModel,
    ) : suspend (CoroutineScope) -> Unit {

    @OptIn(FlowPreview::class)
    override suspend fun invoke(scope: CoroutineScope) {
        val lastValue = Ref.FloatRef()
        // Seeding the ref with the current value means the flow's first emission is ignored unless
        // the value has moved by at least 0.01.
        lastValue.element = stateFlow.g()
        snapshotFlow { stateFlow.g() }
            .debounce(DebounceTimeout(5))
            .collect(SplitValueCollector(lastValue, splitState))
    }
}
