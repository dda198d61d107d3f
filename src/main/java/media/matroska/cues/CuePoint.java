/*
 * Records one seek cue as a time in microseconds, a cluster position and a block number, ordered
 * by time and compared by all three fields.
 */
package media.matroska.cues;

import java.util.Objects;

public final class CuePoint implements Comparable {
    public final long blockNumber;
    public final long clusterPosition;
    public final long timeUs;

    /**
     * Arguments run time, cluster position, block number, which is not the field order above.
     */
    public CuePoint(long timeUs, long clusterPosition, long blockNumber) {
        this.timeUs = timeUs;
        this.clusterPosition = clusterPosition;
        this.blockNumber = blockNumber;
    }

    @Override
    public final int compareTo(Object o) {
        CuePoint cuePoint = (CuePoint) o;
        // Ordering uses timeUs alone, so two points at the same time but different positions
        // compare as 0 even though equals tells them apart.
        return Long.compare(this.timeUs, cuePoint.timeUs);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CuePoint)) {
            return false;
        }
        CuePoint cuePoint = (CuePoint) obj;
        return this.timeUs == cuePoint.timeUs &&
                this.clusterPosition == cuePoint.clusterPosition &&
                this.blockNumber == cuePoint.blockNumber;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(Long.valueOf(this.timeUs), Long.valueOf(this.clusterPosition),
                Long.valueOf(this.blockNumber));
    }
}
