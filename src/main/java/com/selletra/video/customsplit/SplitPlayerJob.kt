/*
 * Suspend function object that turns what ListStateReader reads from the seek channel in mode 0
 * into a Compose snapshot flow. Each value goes to SplitProgressCollector, which is given the view
 * model, ratio, positions and player. Collection lasts until the calling coroutine is cancelled.
 */
package com.selletra.video.customsplit

import androidx.compose.runtime.snapshotFlow
import com.selletra.video.customsplit.AdvanceSplitActivity.SplitViewModel
import com.mimevan.video.timeline.widget.SimpleMediaPlayer
import kotlinx.coroutines.CoroutineScope
import split.ListStateReader
import app.state.q_2
import z.t_2

internal class SplitPlayerJob(
    private val seekChannel: t_2,
    private val splitState: SplitViewModel,
    private val ratio: Float,
    private val positions: q_2,
    private val player: SimpleMediaPlayer,
    ) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // snapshotFlow re-reads after snapshot changes and emits only values that differ from the
        // previous one.
        snapshotFlow(ListStateReader(seekChannel, 0))
            .collect(SplitProgressCollector(splitState, seekChannel, ratio, positions, player))
    }
}
