/*
 * Suspend function object that builds a SplitPlaybackCollector over the given channel and passes
 * it to the scope's m0.
 */
package com.selletra.video.customsplit

import l0.u0_2
import n1.y_2
import split.SplitPlaybackCollector

internal class SplitPlaybackJob(
    private val channel: u0_2,
) : suspend (y_2) -> Unit {

    override suspend fun invoke(scope: y_2) {
        scope.m0(SplitPlaybackCollector(channel, null, 0))
    }
}
