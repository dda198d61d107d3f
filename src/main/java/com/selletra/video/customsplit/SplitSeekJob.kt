/*
 * Suspend function object that turns what ListStateReader reads from the seek channel in mode 1
 * into a snapshot flow. Each distinct value goes to SplitProgressUpdater with the ratio,
 * positions, view model and the channel passed as player.
 */
package com.selletra.video.customsplit

import androidx.compose.runtime.snapshotFlow
import com.selletra.video.customsplit.AdvanceSplitActivity.SplitViewModel
import kotlinx.coroutines.CoroutineScope
import split.ListStateReader
import app.state.q_2
import z.t_2

internal class SplitSeekJob(
    private val seekChannel: t_2,
    private val ratio: Float,
    private val positions: q_2,
    private val splitState: SplitViewModel,
    private val player: t_2,
    ) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        snapshotFlow(ListStateReader(seekChannel, 1))
            .collect(SplitProgressUpdater(ratio, positions, splitState, player))
    }
}
