package app.volume

import app.util2.ColorStateListFactory
import dk.i
import kotlin.jvm.internal.Ref
import q4.c1_2
import q4.p0_2
import q4.u0_2
import y4.x_2

class PlaybackListener(
    private val player: x_2,
    private val resumed: Ref.BooleanRef,
    private val continuation: i<Long>
) : u0_2 {
    override fun l(i: Int) {
        // Only state 3 triggers the readiness check; other states are ignored.
        if (i == 3) {
            ColorStateListFactory.resumeIfReady(player, resumed, continuation)
        }
    }

    override fun u(error: p0_2) {
        // The flag keeps the continuation from being resumed twice when the error follows, or
        // races with, a ready resume.
        if (!resumed.element) {
            resumed.element = true
            // An error reports 0 rather than throwing, so the awaiting caller always continues.
            continuation.resumeWith(Result.success(0L))
            player.S()
        }
    }

    override fun f(
        value: c1_2,
        code: Int
    ) {
        ColorStateListFactory.resumeIfReady(this.player, resumed, continuation)
    }
}
