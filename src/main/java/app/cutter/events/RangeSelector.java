/*
 * In cutter use, setFraction spreads the handles evenly about the view's middle. selectEndpoint
 * and moveEndpoint move one handle, keep a minimum gap of MathUtils.ratio(1000, limitUs) between
 * the two, and seek the player. In copy use, each readSample call copies at most one sample of
 * this track into muxer track 1. When the extractor runs dry or the limiter says stop, it writes
 * an end-of-stream entry and sets finished.
 */
package app.cutter.events;

import android.graphics.RectF;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import app.callback.CutCallbackAdapter;
import app.media.composer.MuxerWrapper;
import com.selletra.video.cutter.CutterView;
import com.mimevan.video.timeline.widget.SimpleMediaPlayer;
import sampling.SampleLimiter;
import utils.MathUtils;
import lang.LazyValue;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Has two unrelated uses chosen by constructor: the cutter's start and end handles, or copying one
 * extractor track into the muxer from limitUs on. The fields are cast to match.
 */
public final class RangeSelector {
    /**
     * In copy use, it turns true when the track ends or is stopped, after which readSample does
     * nothing. In cutter use, the first moveEndpoint sets it, and nothing here clears it.
     */
    public boolean finished;
    /**
     * In cutter use this is the start CutterHandle; in copy use it is the reused
     * MediaCodec.BufferInfo.
     */
    public final Object startEndpoint;
    /**
     * The CutterView in cutter use, or the MediaExtractor in copy use.
     */
    public final Object source;
    public final int trackIndex;
    /**
     * A LazyValue in cutter use, or the MuxerWrapper in copy use.
     */
    public final Object output;
    /**
     * The duration in µs that feeds the handle gap in cutter use; in copy use, the presentation
     * time below which samples are skipped.
     */
    public final long limitUs;
    /**
     * An empty RectF in cutter use, or the SampleLimiter in copy use.
     */
    public final Object bounds;
    /**
     * The end CutterHandle in cutter use, or the direct sample buffer in copy use.
     */
    public final Object endEndpoint;

    public RangeSelector(CutterView view, long limitDurationUs, float initProgress) {
        this.source = view;
        this.limitUs = limitDurationUs;
        CutCallbackAdapter adapter = new CutCallbackAdapter(this, 8);
        output = new LazyValue(adapter);
        this.startEndpoint = new CutterHandle(this, true);
        endEndpoint = new CutterHandle(this, false);
        bounds = new RectF();
        trackIndex = 255;
        // Both handles must exist before this call, because setFraction positions both of them.
        setFraction(initProgress);
    }

    public RangeSelector(MediaExtractor extractor, int trackIndex, MuxerWrapper muxer, long startTimeUs, SampleLimiter limiter) {
        startEndpoint = new MediaCodec.BufferInfo();
        this.source = extractor;
        this.trackIndex = trackIndex;
        this.output = muxer;
        this.limitUs = startTimeUs;
        this.bounds = limiter;
        MediaFormat trackFormat = extractor.getTrackFormat(trackIndex);
        // Registers the track format under muxer index 1, the same index that readSample writes
        // to.
        muxer.setTrackFormat(1, trackFormat);
        // The buffer is direct, uses native byte order and is sized to the track's max-input-size,
        // so one sample fits. getInteger throws if the format has no such key.
        endEndpoint = ByteBuffer.allocateDirect(trackFormat.getInteger("max-input-size")).order(ByteOrder.nativeOrder());
    }

    /**
     * Moves the chosen handle to the play position. Outside trim mode, the play position picks the
     * side. Before the start handle, only start=true proceeds; at or after it, only start=false
     * proceeds. So with play at 120 and start at 200, a request for the end handle is ignored.
     */
    public void selectEndpoint(boolean start) {
        CutterHandle startEndPoint = (CutterHandle) this.startEndpoint;
        CutterView view = (CutterView) this.source;
        Boolean allowed;
        if (view.getTrimMode()) {
            allowed = null;
        } else if (view.getPlayProgressCoordinate() < startEndPoint.position) {
            allowed = Boolean.TRUE;
        } else {
            allowed = Boolean.FALSE;
        }
        if (allowed != null && !allowed.equals(start)) {
            return;
        }
        float playProgressCoordinate = view.getPlayProgressCoordinate();
        // The handle is current only during this move; it is cleared right after moveEndpoint
        // returns.
        view.setCurrentEndpoint(!start ? (CutterHandle) endEndpoint : startEndPoint);
        CutterHandle currentEndpoint = view.getCurrentEndpoint();
        if (currentEndpoint != null) {
            currentEndpoint.setPosition(playProgressCoordinate);
        }
        // moveEndpoint replaces the raw position set above with a clamped one.
        moveEndpoint(playProgressCoordinate, start);
        view.setCurrentEndpoint(null);
    }

    /**
     * A long press on an endpoint's time label: moves that endpoint to the play position, as the
     * tip's choice does (selectEndpoint keeps its side rule in cut mode).
     */
    public void onEndpointLongPress(boolean start) {
        selectEndpoint(start);
    }

    /** Redraws the cutter once the endpoint tip is done. */
    public void drawHint() {
        ((CutterView) source).invalidate();
    }

    public float getViewWidth() {
        return ((CutterView) source).getWidth();
    }

    /**
     * Start is clamped between handleSize and end − gap, and end between start + gap and width −
     * handleSize. With handleSize 40, end at 600 and a gap of 10, a start request of 700 becomes
     * 590.
     */
    public void moveEndpoint(float position, boolean start) {
        CutterView view = (CutterView) this.source;
        CutterHandle endEndPoint = (CutterHandle) this.endEndpoint;
        CutterHandle startEndPoint = (CutterHandle) this.startEndpoint;
        long durationUs = this.limitUs;
        if (start) {
            startEndPoint.setPosition(Math.max(CutterView.handleSize, Math.min(position, endEndPoint.position - MathUtils.ratio(1000L, durationUs))));
        } else {
            float maxPosition = getViewWidth() - CutterView.handleSize;
            float startPosition = startEndPoint.position;
            endEndPoint.setPosition(Math.min(maxPosition, Math.max(position, MathUtils.ratio(1000L, durationUs) + startPosition)));
        }
        // Seeks the player, if there is one, to the moved handle's time after clamping, then
        // redraws.
        long seekTimeUs = start ? startEndPoint.getTime() : endEndPoint.getTime();
        SimpleMediaPlayer player = view.getPlayer();
        if (player != null) {
            player.seekTo(seekTimeUs, false);
        }
        view.invalidate();
        if (!finished) {
            finished = true;
        }
    }

    /**
     * Places the handles symmetrically about the middle of the usable width. With width 1000,
     * handleSize 40 and progress 0.5, available is 920 and delta is 460, so end lands at 730 and
     * start at 270. Progress 0 puts both handles at 500, and progress 1 puts them at 40 and 960.
     */
    public void setFraction(float progress) {
        float viewWidth = getViewWidth();
        float handleSize = CutterView.handleSize;
        float available = viewWidth - handleSize - handleSize;
        float delta = progress * available;
        CutterHandle endEndPoint = (CutterHandle) this.endEndpoint;
        float divisor = 2;
        endEndPoint.setPosition((available + delta) / divisor + handleSize);
        ((CutterHandle) this.startEndpoint).setPosition((available - delta) / divisor + handleSize);
        ((CutterView) source).invalidate();
    }

    /**
     * Returns true only when a sample of this track was read. Once finished is true, every later
     * call returns false.
     */
    public boolean readSample() {
        MuxerWrapper muxer = (MuxerWrapper) this.output;
        MediaCodec.BufferInfo info = (MediaCodec.BufferInfo) this.startEndpoint;
        ByteBuffer buffer = (ByteBuffer) this.endEndpoint;
        MediaExtractor extractor = (MediaExtractor) this.source;
        if (!finished) {
            int sampleTrackIndex = extractor.getSampleTrackIndex();
            ((Buffer) buffer).clear();
            int track = this.trackIndex;
            // A negative sample track index means the extractor has no samples left; the limiter
            // can also stop the copy.
            if (sampleTrackIndex < 0 || ((SampleLimiter) bounds).shouldStop(1)) {
                // write an end-of-stream marker and stop reading this track
                ((MediaCodec.BufferInfo) this.startEndpoint).set(0, 0, 0L, 4);
                muxer.writeSampleData(1, buffer, info);
                finished = true;
                // Unselecting the track lets the extractor go on with its other selected tracks.
                extractor.unselectTrack(track);
                return false;
            }
            // A sample of another track is neither read nor advanced, and the call returns false
            // without changing finished.
            if (sampleTrackIndex == track) {
                int readSampleData = extractor.readSampleData(buffer, 0);
                // Maps MediaExtractor's sync-sample flag (1) to MediaCodec's key-frame flag, which
                // is also 1.
                int flags = (extractor.getSampleFlags() & 1) != 0 ? 1 : 0;
                ((MediaCodec.BufferInfo) this.startEndpoint).set(0, readSampleData, extractor.getSampleTime(), flags);
                // Samples before limitUs are read but not written, trimming the start of the track.
                if (info.presentationTimeUs >= limitUs) {
                    muxer.writeSampleData(1, buffer, info);
                }
                // advance returns false past the last sample, which marks the track finished; this
                // call still returns true for the sample it handled.
                finished = !extractor.advance();
                return true;
            }
        }
        return false;
    }
}
