/*
 * Wraps a target muxer, passing sample buffers and formats straight through while holding metadata
 * entries back until close. Only entries for which needsLargeOffset is true are kept; the rest are
 * discarded. Each video format that is written also queues an orientation entry with its rotation
 * directly on the target.
 */
package app.media2;

import app.container.OrientationEntry;
import app.image.ImageSizeCalculator;
import app.mediacore.MediaPeriodInfo;
import app.mediacore.MetadataEntry;
import app.mediacore.MimeTypeUtils;
import app.muxer.SampleInfo;
import app.muxer.SampleMuxer;
import app.muxer.TargetMuxer;

import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.LinkedHashSet;

public final class BufferingSampleWriter implements SampleMuxer {
    public final TargetMuxer next;
    /**
     * A LinkedHashSet drops duplicate entries and keeps them in the order they were first added.
     */
    public final LinkedHashSet pendingSamples;

    public BufferingSampleWriter(TargetMuxer next) {
        this.next = next;
        this.pendingSamples = new LinkedHashSet();
    }

    @Override // SampleMuxer
    public final void writeBuffer(int trackIndex, ByteBuffer byteBuffer, SampleInfo sampleInfo) {
        this.next.writeBuffer(trackIndex, byteBuffer, sampleInfo);
    }

    @Override // SampleMuxer
    public final void close() {
        // Entries are collected first and handed to the target muxer only on close.
        Iterator it = this.pendingSamples.iterator();
        // Held entries are queued before next.close() runs, while the target is still open.
        while (it.hasNext()) {
            this.next.queueSample((MetadataEntry) it.next());
        }
        this.next.close();
    }

    @Override // SampleMuxer
    public final void queueSample(MetadataEntry entry) {
        // An entry that fails this test is neither stored nor forwarded.
        if (ImageSizeCalculator.needsLargeOffset(entry)) {
            this.pendingSamples.add(entry);
        }
    }

    @Override // SampleMuxer
    public final int writeFormat(MediaPeriodInfo format) {
        // The target's track index is returned unchanged, and non-video formats add no orientation
        // entry.
        int it = this.next.writeFormat(format);
        if (MimeTypeUtils.isVideo(format.sampleMimeType)) {
            this.next.queueSample(new OrientationEntry(format.rotationDegrees));
        }
        return it;
    }
}
