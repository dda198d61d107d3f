package talreto

import app.timeline.ui.PlayerSeeker
import com.mimevan.video.timeline.widget.SimpleMediaPlayer
import com.selletra.video.customsplit.AdvanceSplitActivity

/**
 * Progress listener of the advanced split screen's player: each reported position (ms on the
 * player's combined timeline) is stored as a fraction of the total length in the view model's
 * playPosition, which moves the timeline cursor. Example: 2500 ms of 10000 ms gives 0.25.
 */
class PlaybackPositionListener(
    private val activity: AdvanceSplitActivity,
    private val player: SimpleMediaPlayer
) : PlayerSeeker {
    override fun seek(offset: Long) {
        activity.viewModel.playPosition.floatValue = offset.toFloat() / player.totalDurationMs
    }
}
