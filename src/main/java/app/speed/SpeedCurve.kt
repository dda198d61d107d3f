/*
 * Builds a piecewise-constant map from source time to playback time out of speed points. The
 * constructor samples the points in 20 ms slices, groups slices into windows long enough in both
 * source and playback time, and keeps a breakpoint wherever a window's average rate changes.
 * remapTime then reads the resulting parallel arrays, using findSegment to pick the breakpoint.
 */
package app.speed

import kotlin.jvm.internal.Ref
import kotlin.math.roundToLong
import app.image.ImageSizeCalculator

class SpeedCurve(points: List<CurveSpeedPoint>) {
    /**
     * Parallel arrays: the source time where each speed starts, that speed, and the playback time
     * already elapsed by that breakpoint.
     */
    @JvmField
    val breakpoints: LongArray
    @JvmField
    val speeds: DoubleArray
    @JvmField
    val cumulative: DoubleArray

    init {
        // An empty list acts as one point at 0 with rate 1, so first() and last() always have an
        // element.
        val sourcePoints = points.ifEmpty { listOf(CurveSpeedPoint(0L, 1f)) }
        val segments = ArrayList<PlaybackWindow>()
        val segmentStart = Ref.LongRef()
        val playbackDuration = Ref.DoubleRef()
        appendSegment(playbackDuration, segmentStart, segments, startUs = 0L, endUs = sourcePoints.first().sourceTimeUs, sourcePoints.first().rate)
        sourcePoints.zipWithNext().forEach { (start, end) ->
            var cursor = start.sourceTimeUs
            while (cursor < end.sourceTimeUs) {
                val segmentEnd = minOf(cursor + SEGMENT_US, end.sourceTimeUs)
                val midpoint = (cursor + segmentEnd) / 2.0
                val fraction = (midpoint - start.sourceTimeUs) / (end.sourceTimeUs - start.sourceTimeUs)
                val rate = ImageSizeCalculator.lerp(start.rate, end.rate, fraction)
                appendSegment(playbackDuration, segmentStart, segments, startUs = cursor, endUs = segmentEnd, rate)
                cursor = segmentEnd
            }
        }
        // Source time left over after the last closed window is merged into that window, or
        // becomes the only window, so the windows reach the last point.
        if (segmentStart.element < sourcePoints.last().sourceTimeUs) {
            val last = if (segments.isEmpty()) null else segments.removeAt(segments.size - 1)
            segments.add(PlaybackWindow(last?.startUs ?: segmentStart.element, sourcePoints.last().sourceTimeUs, (last?.playbackUs ?: 0.0) + playbackDuration.element))
        }

        val normalized = ArrayList<CurveSpeedPoint>()
        segments.forEach { segment ->
            val rate = ((segment.endUs - segment.startUs) / segment.playbackUs).toFloat()
            if (normalized.lastOrNull()?.rate != rate) normalized.add(CurveSpeedPoint(segment.startUs, rate))
        }
        if (normalized.lastOrNull()?.rate != sourcePoints.last().rate) normalized.add(sourcePoints.last())
        if (normalized.first().sourceTimeUs > 0L) normalized.add(0, CurveSpeedPoint(0L, normalized.first().rate))
        breakpoints = normalized.map(CurveSpeedPoint::sourceTimeUs).toLongArray()
        speeds = DoubleArray(normalized.size) { normalized[it].rate.toDouble() }
        cumulative = DoubleArray(breakpoints.size)
        // For example, breakpoints [0, 1_000_000] with speeds [2, 0.5] give cumulative [0,
        // 500_000].
        for (index in 1..breakpoints.lastIndex) {
            cumulative[index] = cumulative[index - 1] + (breakpoints[index] - breakpoints[index - 1]) / speeds[index - 1]
        }
    }

    fun remapTime(timeUs: Long): Long {
        val segment = findSegment(timeUs)
        return (cumulative[segment] + (timeUs - breakpoints[segment]) / speeds[segment]).roundToLong()
    }

    fun findSegment(timeUs: Long): Int {
        val index = breakpoints.binarySearch(timeUs)
        if (index >= 0) return index
        // A miss returns -(insertion point) - 1, so this picks the breakpoint just before timeUs;
        // 400_000 in [0, 1_000_000] gives 0. Earlier times clamp to 0.
        return (-index - 2).coerceAtLeast(0)
    }

    companion object {
        private const val SEGMENT_US = 20_000L
        private const val MIN_SEGMENT_SOURCE_US = 200_000L
        private const val MIN_SEGMENT_PLAYBACK_US = 100_000.0

        @JvmStatic
        fun appendSegment(playbackDuration: Ref.DoubleRef, segmentStart: Ref.LongRef, out: ArrayList<PlaybackWindow>, startUs: Long, endUs: Long, rate: Float) {
            playbackDuration.element += (endUs - startUs).toDouble() / rate
            // A window closes only at 200 ms of source and 100 ms of playback; until then
            // durations keep accumulating across calls.
            if (!(endUs - segmentStart.element >= MIN_SEGMENT_SOURCE_US && playbackDuration.element >= MIN_SEGMENT_PLAYBACK_US)) return
            out.add(PlaybackWindow(segmentStart.element, endUs, playbackDuration.element))
            segmentStart.element = endUs
            playbackDuration.element = 0.0
        }
    }
}
