/*
 * Builds a seek map for one track from its cue points. The cues become a ChunkIndex whose chunks
 * run from each cluster position to the next, and seeks are answered from that index. Without cues
 * for the track, the map reports itself unseekable and every seek resolves to the start.
 */
package media.matroska.cues;

import android.util.SparseArray;

import app.dispatch4.AppLogger;

import extractor.ChunkIndex;
import extractor.SeekMap;
import extractor.SeekPoint;
import extractor.SeekPoints;

import java.util.Arrays;
import java.util.List;

public final class MatroskaSeekMap implements SeekMap {
    public final ChunkIndex cueIndex;
    public final long durationUs;
    public final SparseArray cuePointsByTrack;
    public final int trackNumber;

    /**
     * The list for trackNumber is read in its stored order, since chunk sizes and durations are
     * taken as differences between neighbouring cues.
     */
    public MatroskaSeekMap(SparseArray cuePointsByTrack, long durationUs, int trackNumber, long cuesOffset, long cuesEndOffset) {
        this.cuePointsByTrack = cuePointsByTrack;
        this.durationUs = durationUs;
        this.trackNumber = trackNumber;
        List list = (List) cuePointsByTrack.get(trackNumber);
        ChunkIndex chunkIndex = null;
        if (list != null && !list.isEmpty()) {
            int size = list.size();
            int[] sizes = new int[size];
            long[] offsets = new long[size];
            long[] durationsUs = new long[size];
            long[] timesUs = new long[size];
            for (int i = 0; i < size; i++) {
                CuePoint cuePoint = (CuePoint) list.get(i);
                timesUs[i] = cuePoint.timeUs;
                offsets[i] = cuePoint.clusterPosition;
            }
            // Example: positions 1000, 4000, 9000 at times 0, 2,000,000 and 5,000,000 give sizes
            // 3000 and 5000 and durations 2,000,000 and 3,000,000; the last chunk's values are set
            // below.
            for (int i2 = 0; i2 < size - 1; i2++) {
                int next = i2 + 1;
                sizes[i2] = (int) (offsets[next] - offsets[i2]);
                durationsUs[i2] = timesUs[next] - timesUs[i2];
            }
            // The last kept cue point is the last one that starts before the total duration.
            int last = size - 1;
            // last stops at 0, so the first cue is kept even when it starts at or after the
            // duration.
            while (last > 0 && timesUs[last] >= durationUs) {
                last--;
            }
            // The last kept chunk runs to cuesOffset plus cuesEndOffset and lasts until
            // durationUs; with a single cue this is the only chunk.
            sizes[last] = (int) ((cuesOffset + cuesEndOffset) - offsets[last]);
            durationsUs[last] = durationUs - timesUs[last];
            // Example: times 0, 5,000,000 and 10,000,000 with a duration of 8,000,000 keep two
            // cues, and the second chunk gets a duration of 3,000,000.
            if (last < size - 1) {
                sizes = Arrays.copyOf(sizes, last + 1);
                offsets = Arrays.copyOf(offsets, last + 1);
                durationsUs = Arrays.copyOf(durationsUs, last + 1);
                long[] trimmedTimesUs = Arrays.copyOf(timesUs, last + 1);
                AppLogger.warn("MatroskaExtractor", "Discarding trailing cue points with timestamps greater than total duration.");
                timesUs = trimmedTimesUs;
            }
            chunkIndex = new ChunkIndex(sizes, offsets, durationsUs, timesUs);
        }
        this.cueIndex = chunkIndex;
    }

    @Override
    public final boolean isSeekable() {
        int i = this.trackNumber;
        List list = (List) this.cuePointsByTrack.get(i);
        // Uses the same test as the constructor, so a map that reports itself seekable always has
        // a cue index.
        return (list == null || list.isEmpty()) ? false : true;
    }

    @Override
    public final SeekPoints getSeekPoints(long j) {
        ChunkIndex chunkIndex = this.cueIndex;
        // With no index, both sides of the seek answer are the start of the stream.
        return chunkIndex != null ? chunkIndex.getSeekPoints(j) : new SeekPoints(SeekPoint.START, SeekPoint.START);
    }

    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }
}
