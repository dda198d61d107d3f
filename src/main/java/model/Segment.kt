package model

/**
 * A tagged range of the timeline, in milliseconds: [start] to [end], with the tag's [label] text
 * and [color] (-1 or 0 when none). [speed] is the playback speed of the range for speed exports;
 * null plays at normal speed.
 */
class Segment(
    @JvmField var start: Long,
    @JvmField var end: Long,
    @JvmField var label: String,
    @JvmField var color: Int,
) {
    @JvmField
    var speed: Float? = null

    /**
     * The value a tag editor (TagCallback) set for the range; its label is formatted from it. The
     * speed screen's tags hold their speed here, so it is [speed] under the editor's name.
     */
    var value: Any?
        get() = speed
        set(value) {
            speed = value as Float?
        }

    /** Where the tag sits on the timeline: its start. */
    val position: Long
        get() = start
}
