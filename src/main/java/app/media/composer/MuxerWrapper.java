package app.media.composer;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a MediaMuxer for the composers: track type 1 is video, 2 is audio. The muxer starts once
 * the video track is added and, when an audio track is expected (hasAudioTrack, set by adding
 * one), the audio track too: on start()/startIfNeeded() or at the next sample. Samples written
 * before it starts are kept and written once it starts.
 */
public final class MuxerWrapper {
    public final MediaMuxer muxerRef;
    /** The same muxer as muxerRef. */
    public final MediaMuxer mediaMuxer;
    /** Muxer index of the video track, -1 until added. */
    public int availableTrackIndex = -1;
    /** Muxer index of the audio track, -1 until added (or when the muxer refused its format). */
    public int trackIndex = -1;
    /** Set when an audio track will be added, so the muxer waits for it before starting. */
    public boolean hasAudioTrack = false;
    public boolean started = false;
    /** Presentation time of the latest sample written, in microseconds (all four the same). */
    public long progressUs;
    public long writtenUs;
    public long writtenTimeUs;
    public long lastPresentationUs;
    /** Bytes of sample data written to the muxer so far (the split-by-size jobs stop a part at their limit). */
    public long writtenBytes;

    private final List<Object[]> pending = new ArrayList<>();

    public MuxerWrapper(MediaMuxer muxer) {
        this.muxerRef = muxer;
        this.mediaMuxer = muxer;
    }

    /**
     * Adds the track of the given type, once: the cut jobs make a reader per range, each adding its
     * track again. An audio format the muxer refuses leaves trackIndex -1.
     */
    public void addTrack(int type, MediaFormat format) {
        if (type == 1) {
            if (availableTrackIndex == -1) {
                availableTrackIndex = muxerRef.addTrack(format);
            }
        } else {
            hasAudioTrack = true;
            // The split-by-size jobs add the audio track before their PassthroughTrack configures
            // it: the muxer keeps the one audio track it already has.
            if (trackIndex != -1) {
                return;
            }
            try {
                trackIndex = muxerRef.addTrack(format);
            } catch (RuntimeException e) {
                trackIndex = -1;
            }
        }
    }

    public void configure(int type, MediaFormat format) {
        addTrack(type, format);
    }

    public void setTrackFormat(int type, MediaFormat format) {
        addTrack(type, format);
    }

    public void setOutputFormat(int type, MediaFormat format) {
        addTrack(type, format);
    }

    /** Called after a track format is set: starts the muxer once every expected track is in. */
    public void onOutputFormatSet() {
        startIfNeeded();
    }

    /** Whether the muxer took the audio track as it is (else the audio must be re-encoded). */
    public boolean canWriteAudio() {
        return trackIndex != -1;
    }

    public boolean canCopyAudio() {
        return canWriteAudio();
    }

    public boolean isFinished() {
        return canWriteAudio();
    }

    public void start() {
        startIfNeeded();
    }

    /** Whether every expected track is added, so the muxer can start. */
    public boolean isReady() {
        return availableTrackIndex != -1 && (!hasAudioTrack || trackIndex != -1);
    }

    public void startIfNeeded() {
        if (started || !isReady()) {
            return;
        }
        muxerRef.start();
        started = true;
        for (Object[] sample : pending) {
            write((Integer) sample[0], (ByteBuffer) sample[1], (MediaCodec.BufferInfo) sample[2]);
        }
        pending.clear();
    }

    public void writeSample(int type, ByteBuffer buffer, MediaCodec.BufferInfo info) {
        if (!started) {
            startIfNeeded();
            if (!started) {
                // Kept until the muxer starts: a copy, since the caller reuses its buffer.
                ByteBuffer copy = ByteBuffer.allocateDirect(info.size).order(ByteOrder.nativeOrder());
                buffer.limit(info.offset + info.size);
                buffer.position(info.offset);
                copy.put(buffer);
                copy.flip();
                MediaCodec.BufferInfo copyInfo = new MediaCodec.BufferInfo();
                copyInfo.set(0, info.size, info.presentationTimeUs, info.flags);
                pending.add(new Object[]{type, copy, copyInfo});
                return;
            }
        }
        write(type, buffer, info);
    }

    public void writeSampleData(int type, ByteBuffer buffer, MediaCodec.BufferInfo info) {
        writeSample(type, buffer, info);
    }

    private void write(int type, ByteBuffer buffer, MediaCodec.BufferInfo info) {
        int index = type == 1 ? availableTrackIndex : trackIndex;
        if (index < 0) {
            return;
        }
        muxerRef.writeSampleData(index, buffer, info);
        writtenBytes += info.size;
        if (info.presentationTimeUs > progressUs) {
            progressUs = info.presentationTimeUs;
            writtenUs = progressUs;
            writtenTimeUs = progressUs;
            lastPresentationUs = progressUs;
        }
    }
}
