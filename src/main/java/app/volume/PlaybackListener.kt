/*
 * Completes a suspended wait on an ExoPlayer with a Long. Reaching state 3 (Player.STATE_READY) or
 * a timeline change passes the player, the shared flag and the continuation to
 * ColorStateListFactory.resumeIfReady. An error resumes with 0 and releases the player, but only
 * if the shared resumed flag is still false.
 */
package app.volume

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.exoplayer.ExoPlayer
import app.util2.ColorStateListFactory
import kotlinx.coroutines.CancellableContinuation
import kotlin.jvm.internal.Ref

class PlaybackListener(
    private val player: ExoPlayer,
    private val resumed: Ref.BooleanRef,
    private val continuation: CancellableContinuation<Long>
) : Player.Listener {
    override fun onPlaybackStateChanged(i: Int) {
        if (i == 3) {
            ColorStateListFactory.resumeIfReady(player, resumed, continuation)
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        if (!resumed.element) {
            resumed.element = true
            continuation.resumeWith(Result.success(0L))
            player.release()
        }
    }

    override fun onTimelineChanged(
        value: Timeline,
        code: Int
    ) {
        ColorStateListFactory.resumeIfReady(this.player, resumed, continuation)
    }
}
