/*
 * Stops playback when progress crosses from one clip into the next: each seek call compares the
 * new time and lastPosition against every boundary between clips. On a crossing it stops the
 * player, moves the timeline view to the boundary and sets suppressSeek, so the following call
 * only records its time.
 */
package app.videocut

import com.mimevan.video.timeline.widget.SimpleMediaPlayer
import com.mimevan.video.timeline.widget.VideoTimelineConstraintLayout
import kotlin.jvm.internal.Ref
import app.timeline.ui.PlayerSeeker

class TimelineSeekListener(
    val suppressSeek: Ref.BooleanRef,
    val lastPosition: Ref.LongRef,
    val state: TimelineState,
    val player: SimpleMediaPlayer,
    val timelineView: VideoTimelineConstraintLayout
) : PlayerSeeker {
    override fun seek(targetTime: Long) {
        if (this.suppressSeek.element) {
            this.suppressSeek.element = false
            this.lastPosition.element = targetTime
            return
        }
        val clips = this.state.clips()
        if (clips.size <= 1) {
            this.lastPosition.element = targetTime
            return
        }
        var boundaryMs = 0L
        var index = 0
        val size = clips.size
        // The last clip's end is not checked. For example, with durations 4000 and 3000, last 3900
        // and target 4100, playback stops at 4000; moving backward never triggers a stop.
        while (index < size - 1) {
            boundaryMs += clips[index].duration()
            if (this.lastPosition.element < boundaryMs && targetTime >= boundaryMs) {
                this.player.stopPlayback()
                this.suppressSeek.element = true
                this.timelineView.helper.seekTo(boundaryMs)
                this.lastPosition.element = boundaryMs
                return
            }
            index++
        }
        this.lastPosition.element = targetTime
    }
}
