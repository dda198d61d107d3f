package app.cutter.events;

import android.graphics.RectF;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import app.callback.CutCallbackAdapter;
import app.media.composer.MuxerWrapper;
import com.selletra.video.cutter.CutterView;
import com.mimevan.video.timeline.widget.SimpleMediaPlayer;
import control.SampleLimiter;
import numbers.MathUtils;
import runtime.LazyValue;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Has two unrelated uses chosen by constructor: the cutter's start and end handles, or copying one
 * extractor track into the muxer from timeUs on. The fields are cast to match.
 */
public final class RangeSelector {
    public boolean updated;
    public final Object startSlot;
    public final Object owner;
    public final int trackIndex;
    public final Object consumer;
    public final long timeUs;
    public final Object auxiliary;
    public final Object endSlot;

    public RangeSelector(CutterView view, long limitDurationUs, float initProgress) {
        this.owner = view;
        this.timeUs = limitDurationUs;
        CutCallbackAdapter adapter = new CutCallbackAdapter(this, 8);
        consumer = new LazyValue(adapter);
        this.startSlot = new CutterHandle(this, true);
        endSlot = new CutterHandle(this, false);
        auxiliary = new RectF();
        // 255 marks that this instance is not a track copier.
        trackIndex = 255;
        setProgress(initProgress);
    }

    public RangeSelector(MediaExtractor extractor, int trackIndex, MuxerWrapper muxer, long startTimeUs, SampleLimiter limiter) {
        startSlot = new MediaCodec.BufferInfo();
        this.owner = extractor;
        this.trackIndex = trackIndex;
        this.consumer = muxer;
        this.timeUs = startTimeUs;
        this.auxiliary = limiter;
        MediaFormat trackFormat = extractor.getTrackFormat(trackIndex);
        muxer.setTrackFormat(1, trackFormat);
        endSlot = ByteBuffer.allocateDirect(trackFormat.getInteger("max-input-size")).order(ByteOrder.nativeOrder());
    }

    public void alignToPlayProgress(boolean start) {
        CutterHandle startEndPoint = (CutterHandle) this.startSlot;
        CutterView view = (CutterView) this.owner;
        Boolean allowed;
        if (view.freeSelection) {
            allowed = null;
        } else if (view.getPlayProgressCoordinate() < startEndPoint.position) {
            allowed = Boolean.TRUE;
        } else {
            allowed = Boolean.FALSE;
        }
        // When selection is not free, aligns only the handle on the matching side of the start
        // handle.
        if (allowed != null && !allowed.equals(start)) {
            return;
        }
        float playProgressCoordinate = view.getPlayProgressCoordinate();
        view.setCurrentEndpoint(!start ? (CutterHandle) endSlot : startEndPoint);
        CutterHandle currentEndpoint = view.getCurrentEndpoint();
        if (currentEndpoint != null) {
            currentEndpoint.setPosition(playProgressCoordinate);
        }
        moveEndpoint(playProgressCoordinate, start);
        view.setCurrentEndpoint(null);
    }

    public float getViewWidth() {
        return ((CutterView) owner).getWidth();
    }

    public void moveEndpoint(float position, boolean start) {
        CutterView view = (CutterView) this.owner;
        CutterHandle endEndPoint = (CutterHandle) this.endSlot;
        CutterHandle startEndPoint = (CutterHandle) this.startSlot;
        long durationUs = this.timeUs;
        if (start) {
            // Keeps the start at least handleSize from the left edge and at least 1000 us of width
            // before the end handle.
            startEndPoint.setPosition(Math.max(CutterView.handleSize, Math.min(position, endEndPoint.position - MathUtils.ratio(1000L, durationUs))));
        } else {
            // Mirror of the start case: the end stays handleSize from the right edge and at least
            // 1000 us after the start.
            float maxPosition = getViewWidth() - CutterView.handleSize;
            float startPosition = startEndPoint.position;
            endEndPoint.setPosition(Math.min(maxPosition, Math.max(position, MathUtils.ratio(1000L, durationUs) + startPosition)));
        }
        long seekTimeUs = start ? startEndPoint.getTimeUs() : endEndPoint.getTimeUs();
        SimpleMediaPlayer player = view.player;
        if (player != null) {
            player.seekTo(seekTimeUs, false);
        }
        view.invalidate();
        if (!updated) {
            updated = true;
        }
    }

    /**
     * Centres the range and spreads it by progress: with available 100 and progress 0.4, the start
     * sits at 30 + handleSize and the end at 70 + handleSize.
     */
    public void setProgress(float progress) {
        float viewWidth = getViewWidth();
        float handleSize = CutterView.handleSize;
        float available = viewWidth - handleSize - handleSize;
        float delta = progress * available;
        CutterHandle endEndPoint = (CutterHandle) this.endSlot;
        float divisor = 2;
        endEndPoint.setPosition((available + delta) / divisor + handleSize);
        ((CutterHandle) this.startSlot).setPosition((available - delta) / divisor + handleSize);
        ((CutterView) owner).invalidate();
    }

    /**
     * Returns true only when a sample of this track was read. Once updated is true, every later
     * call returns false.
     */
    public boolean readSample() {
        MuxerWrapper muxer = (MuxerWrapper) this.consumer;
        MediaCodec.BufferInfo info = (MediaCodec.BufferInfo) this.startSlot;
        ByteBuffer buffer = (ByteBuffer) this.endSlot;
        MediaExtractor extractor = (MediaExtractor) this.owner;
        if (!updated) {
            int sampleTrackIndex = extractor.getSampleTrackIndex();
            ((Buffer) buffer).clear();
            int track = this.trackIndex;
            if (sampleTrackIndex < 0 || ((SampleLimiter) auxiliary).shouldStop(1)) {
                // write an end-of-stream marker and stop reading this track
                ((MediaCodec.BufferInfo) this.startSlot).set(0, 0, 0L, 4);
                muxer.writeSampleData(1, buffer, info);
                updated = true;
                extractor.unselectTrack(track);
                return false;
            }
            if (sampleTrackIndex == track) {
                int readSampleData = extractor.readSampleData(buffer, 0);
                // Passes on only the sync-sample bit of the extractor flags.
                int flags = (extractor.getSampleFlags() & 1) != 0 ? 1 : 0;
                ((MediaCodec.BufferInfo) this.startSlot).set(0, readSampleData, extractor.getSampleTime(), flags);
                // Samples before timeUs are read but not written, trimming the start of the track.
                if (info.presentationTimeUs >= timeUs) {
                    muxer.writeSampleData(1, buffer, info);
                }
                updated = !extractor.advance();
                return true;
            }
        }
        return false;
    }
}
