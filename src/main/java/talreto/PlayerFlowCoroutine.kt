/*
 * A suspending entry that builds a BitmapVideoProcessor and a PassthroughAudioProcessor over the
 * same state holders. It then passes both, with w.w_2.e and w.x_2.e, inside a w.y_2 to w.f0_2.f
 * for the given owner.
 */
package talreto

import com.mimevan.video.timeline.widget.SimpleMediaPlayer
import l0.u0_2
import l0.x0_2

internal class PlayerFlowCoroutine(
    private val action: (Any?, Any?) -> Any?,
    private val durationMs: Int,
    private val stateA: u0_2,
    private val stateB: x0_2,
    private val stateC: u0_2,
    private val stateD: x0_2,
    private val player: SimpleMediaPlayer,
    private val width: Int,
    private val offsetMs: Long,
    private val stateE: u0_2
) {
    suspend operator fun invoke(owner: n1.y_2) {
        val videoProcessor = BitmapVideoProcessor(action, durationMs, stateA, stateB, stateC, stateD)
        // The audio side takes the shared states in the order D, A, C, E, B. stateE and the
        // player, width and offset reach only this processor.
        val proxyAudio = PassthroughAudioProcessor(player, width, offsetMs, durationMs, stateD, stateA, stateC, stateE, stateB)
        val base = w.w_2.e
        val factory = w.x_2.e
        w.f0_2.f(owner, w.y_2(base, proxyAudio, factory, videoProcessor, null))
    }
}
