/*
 * Edits the clip list in TimelineState using the timeline position: action 0 splits the clip under
 * the position in two, and any other action removes one clip. The position is read from the
 * timeline view in timelineHolder, or is 0 when the holder is empty. Both paths call saveSnapshot
 * before changing anything and then publish a new list through clipsState, leaving the old list
 * untouched. Calls that change nothing take no snapshot.
 */
package app.videocut

import com.mimevan.video.timeline.widget.VideoTimelineConstraintLayout
import java.util.ArrayList
import java.util.UUID
import androidx.compose.runtime.MutableState
import app.clip.TimelineClip

class TimelineClipAction(
    val state: TimelineState,
    val timelineHolder: MutableState<Any?>,
    val action: Int
) : () -> Any {
    override fun invoke(): Any {
        when (this.action) {
            0 -> {
                val videoTargetTimeline =
                    (this.timelineHolder.value as VideoTimelineConstraintLayout?)?.timeLineValue?.position
                        ?: 0L
                var cumulativeDuration = 0L
                var targetClip: TimelineClip? = null
                var index = -1
                var localOffset = 0L
                // Clips are laid end to end, so each covers [cumulativeDuration,
                // cumulativeDuration + duration). For example, durations 4000 and 3000 with
                // position 5500 pick index 1 with localOffset 1500.
                for ((currentIndex, clip) in this.state.clips().withIndex()) {
                    val clipDuration: Long = clip.duration()
                    if (videoTargetTimeline >= cumulativeDuration && videoTargetTimeline < cumulativeDuration + clipDuration) {
                        targetClip = clip
                        index = currentIndex
                        localOffset = videoTargetTimeline - cumulativeDuration
                        break
                    }
                    cumulativeDuration += clipDuration
                }
                // localOffset > 0 rejects a position exactly on a clip start, which would give an
                // empty left part; a position at or past the end finds no clip.
                if (targetClip != null && localOffset > 0 && localOffset < targetClip.duration()) {
                    val previousClip = targetClip
                    this.state.saveSnapshot()
                    // Converts the timeline-relative offset to the clip's own offset. With offset
                    // 2000 and localOffset 1500, the split lands at 3500, which becomes the left
                    // part's end and the right part's start.
                    val splitPointOffset = previousClip.offset + localOffset
                    // Both halves get new random ids, so the original id disappears from the list.
                    val leftFragment = previousClip.copy(
                        id = UUID.randomUUID().toString(),
                        endOffset = splitPointOffset
                    )
                    val rightFragment = previousClip.copy(
                        id = UUID.randomUUID().toString(),
                        offset = splitPointOffset
                    )
                    val updatedClips = ArrayList(this.state.clips())
                    updatedClips.removeAt(index)
                    updatedClips.add(index, rightFragment)
                    // Inserting left at the same index after right pushes right to index + 1,
                    // which leaves left first.
                    updatedClips.add(index, leftFragment)
                    this.state.clipsState.value = updatedClips
                    // Selection moves to the left half.
                    this.state.selectedIdState.value = leftFragment.id
                }
            }

            else -> {
                val targetTimelineTime =
                    (this.timelineHolder.value as VideoTimelineConstraintLayout?)?.timeLineValue?.position ?: 0L
                // With one clip or none, delete does nothing, so this path never empties the list.
                if (this.state.clips().size > 1) {
                    val currentSelectedId = this.state.selectedId()
                    var selectedIndex = -1

                    // Prefer the currently selected clip
                    if (currentSelectedId != null) {
                        for ((currentIndex, clip) in this.state.clips().withIndex()) {
                            if (clip.id == currentSelectedId) {
                                selectedIndex = currentIndex
                                break
                            }
                        }
                    }

                    // Otherwise use the clip under the current timeline position
                    if (selectedIndex == -1) {
                        var cumulativeDuration = 0L
                        for ((currentIndex, clip) in this.state.clips().withIndex()) {
                            if (targetTimelineTime >= cumulativeDuration && targetTimelineTime < cumulativeDuration + clip.duration()) {
                                selectedIndex = currentIndex
                                break
                            }
                            cumulativeDuration += clip.duration()
                        }
                    }

                    // Past the end of all clips: fall back to the last one
                    if (selectedIndex == -1) {
                        var totalDurationSum = 0L
                        for (c in this.state.clips()) totalDurationSum += c.duration()
                        // For example, durations 4000 and 3000 with position 7000 match no range,
                        // but 7000 >= 7000 selects the last clip; a negative position leaves the
                        // index at -1.
                        if (targetTimelineTime >= totalDurationSum) {
                            selectedIndex = this.state.clips().lastIndex
                        }
                    }

                    // Remove the chosen clip and clear the selection if it pointed at it
                    if (selectedIndex != -1) {
                        this.state.saveSnapshot()
                        val removedTrackId = this.state.clips()[selectedIndex].id
                        // A clip chosen by position may differ from the selection, and in that
                        // case the selection stays.
                        if (this.state.selectedId() == removedTrackId) {
                            this.state.selectedIdState.value = null
                        }

                        val remainingWorkingArray = ArrayList(this.state.clips())
                        remainingWorkingArray.removeAt(selectedIndex)
                        this.state.clipsState.value = remainingWorkingArray
                    }
                }
            }
        }
        return Unit
    }
}
