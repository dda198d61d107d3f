package app.clip

import app.picker.ClipInfo
import java.util.UUID

/**
 * One clip of the advanced-trim timeline: the source video [clip], a unique [id], and the part of
 * the source it plays, from [offset] to [endOffset], in milliseconds. Clips play end to end.
 */
data class TimelineClip @JvmOverloads constructor(
    @JvmField val clip: ClipInfo,
    @JvmField val id: String = UUID.randomUUID().toString(),
    @JvmField val offset: Long = 0L,
    @JvmField val endOffset: Long = clip.duration,
) {
    /** The length the clip plays for: endOffset minus offset. */
    fun duration(): Long = endOffset - offset

    /** The same length, for Java callers (getDuration()). */
    val duration: Long
        get() = duration()

    companion object {
        /**
         * Java form of copy with defaults: each set bit of [mask] keeps the clip's own value
         * (1 = clip, 2 = id, 4 = offset, 8 = endOffset), so mask 31 gives a plain copy.
         */
        @JvmStatic
        fun copy(source: TimelineClip, id: String?, offset: Long, endOffset: Long, mask: Int): TimelineClip =
            source.copy(
                id = if (mask and 2 != 0 || id == null) source.id else id,
                offset = if (mask and 4 != 0) source.offset else offset,
                endOffset = if (mask and 8 != 0) source.endOffset else endOffset,
            )
    }
}
