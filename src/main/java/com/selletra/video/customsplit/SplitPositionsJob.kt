/*
 * Suspend function object that, while the split is busy or being dragged, computes an index into
 * state and a remainder from the two ratios. It sends both values through h on both channels and
 * then clears isDragging. It returns early on an empty state.
 */
package com.selletra.video.customsplit

import com.selletra.video.customsplit.AdvanceSplitActivity.SplitViewModel
import kotlinx.coroutines.CoroutineScope
import app.state.q_2
import z.t_2

internal class SplitPositionsJob(
    private val state: q_2,
    private val splitState: SplitViewModel,
    private val minRatio: Float,
    private val maxRatio: Float,
    private val firstChannel: t_2,
    private val secondChannel: t_2,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // && binds tighter than ||, so the job exits when the list is empty or when neither flag
        // is set.
        if (state.isEmpty() || !splitState.isBusy.value && !splitState.isDragging.value) return
        val selected = state.size * minRatio * maxRatio
        val lastIndex = state.size - 1
        // Equals size * maxRatio truncated, e.g. size 10, minRatio 2, maxRatio 0.55 gives selected
        // 11 and index 5. With maxRatio 1.2 it gives 12, clamped to 9.
        var index = (selected / minRatio).toInt()
        if (index > lastIndex) {
            index = lastIndex
        }
        // From maxRatio 1 upward the remainder is minRatio itself. Below that it is selected mod
        // minRatio, e.g. 11 % 2 = 1.
        val lastRatio = if (maxRatio >= 1f) {
            minRatio
        } else {
            selected % minRatio
        }

        // toInt truncates, e.g. 1.8 becomes 1.
        firstChannel.h(index, lastRatio.toInt())
        secondChannel.h(index, lastRatio.toInt())
        // Cleared after sending, so a later run exits early unless isBusy is set.
        splitState.isDragging.value = false
    }
}
