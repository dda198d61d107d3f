/*
 * Forwards every SampleMuxer call unchanged to a BufferingSampleWriter. The buffering rules there
 * therefore apply to anything written here: metadata is held until close, and each video format
 * gets an orientation entry.
 */
package app.media2;

import app.mediacore.MediaPeriodInfo;
import app.mediacore.MetadataEntry;
import app.muxer.SampleInfo;
import app.muxer.SampleMuxer;

import java.nio.ByteBuffer;

public final class DelegatingSampleWriter implements SampleMuxer {
    public static final String NAME = MuxerConstants.DEFAULT_NAME;
    public final BufferingSampleWriter target;

    /**
     * The wrapped writer is the only state, and no call adds its own checks before delegating.
     */
    public DelegatingSampleWriter(BufferingSampleWriter bufferingSampleWriter) {
        this.target = bufferingSampleWriter;
    }

    @Override // SampleMuxer
    public final void writeBuffer(int trackIndex, ByteBuffer byteBuffer, SampleInfo sampleInfo) {
        this.target.writeBuffer(trackIndex, byteBuffer, sampleInfo);
    }

    @Override // SampleMuxer
    public final void close() {
        this.target.close();
    }

    @Override // SampleMuxer
    public final void queueSample(MetadataEntry entry) {
        this.target.queueSample(entry);
    }

    @Override // SampleMuxer
    public final int writeFormat(MediaPeriodInfo format) {
        return this.target.writeFormat(format);
    }
}
