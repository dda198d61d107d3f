package talreto

/** One part the advanced split keeps: a range of the source clip, in milliseconds. */
typealias Segment = android.util.Range<Long>
