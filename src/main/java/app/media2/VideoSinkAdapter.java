/*
 * Connects a frame pipeline to a video sample stage. It builds the pipeline with itself as the
 * listener and turns the pipeline's callbacks into calls on the owner's frame processor. A size
 * change gets the encoder surface and sets it as the pipeline's output. A released frame records
 * the end time and ends encoder input. Errors reach the listener as ConversionException. Unless
 * frames are dropped, queued frames are counted and rendered one per releaseSlot call while
 * pendingFrames is below maxFrames, with both counters guarded by lock.
 */
package app.media2;

import android.content.Context;

import app.concurrent.CallbackExecutor;
import app.guide.TaggedHandler;
import app.mediacore.ColorSpec;
import app.mediacore.DrawCallback;
import app.mediacore.ErrorEvent;
import app.mediacore.FramePipeline;
import app.mediacore.FramePipelineFactory;
import app.mediacore.FrameProcessorListener;
import app.mediacore.SurfaceInfo;
import app.mediacore.ViewProvider;

import java.util.List;

public final class VideoSinkAdapter implements FrameProcessorListener {
    public final VideoSampleStage owner;
    public final boolean dropFrames;
    public final TaggedHandler listener;
    public final FramePipeline pipeline;
    public final int maxFrames;
    public final long startTimeUs;
    public final Object lock;

    public int pendingFrames;
    public int queuedCount;

    public VideoSinkAdapter(VideoSampleStage owner, Context context, FramePipelineFactory videoSinkFactory, ColorSpec videoInfo, ViewProvider imageAnalysis,
                            DrawCallback videoGlDrawCallback, List effects, TaggedHandler listener,
                            long startTimeUs, int maxFrames, boolean dropFrames) {
        this.owner = owner;
        this.listener = listener;
        this.lock = new Object();
        this.dropFrames = dropFrames;
        this.startTimeUs = startTimeUs;
        this.maxFrames = maxFrames;
        // The pipeline receives the same start time and drop flag and delivers its callbacks
        // through CallbackExecutor.
        this.pipeline = videoSinkFactory.create(context, videoInfo, imageAnalysis, this, CallbackExecutor.INSTANCE, startTimeUs, dropFrames);
        this.pipeline.registerEffects(effects);
        this.pipeline.setDrawCallback(videoGlDrawCallback);
    }

    @Override // FrameProcessorListener
    public final void onFrameQueued(long timeUs, boolean isLast) {
        // With dropFrames set, queued frames are neither counted nor rendered from here.
        if (!this.dropFrames) {
            synchronized (this.lock) {
                this.queuedCount++;
            }
            releaseSlot();
        }
    }

    @Override // FrameProcessorListener
    public final void onFrameReleased(long timeUs) {
        // The released frame's time becomes the owner's end time before the encoder's input is
        // ended.
        this.owner.endTimeUs = timeUs;
        try {
            this.owner.frameProcessor.signalEndOfInput();
        } catch (ConversionException exception) {
            this.listener.accept(exception);
        }
    }

    @Override // FrameProcessorListener
    public final void onVideoSizeChanged(int width, int height) {
        SurfaceInfo frameData;
        try {
            // processFrame returns null after release, and a failure is reported and also leaves
            // null, so in both cases the pipeline's output surface is set to null.
            frameData = this.owner.frameProcessor.processFrame(width, height);
        } catch (ConversionException exception) {
            this.listener.accept(exception);
            frameData = null;
        }
        this.pipeline.setOutputSurface(frameData);
    }

    @Override // FrameProcessorListener
    public final void onError(ErrorEvent errorEvent) {
        ConversionException playbackException = new ConversionException("Video frame processing error", errorEvent, 5001, 0);
        this.listener.accept(playbackException);
    }

    /**
     * Under the lock it moves one frame from queued to pending, and the render call runs after the
     * lock is released. For example, queuedCount 2, pendingFrames 3 and maxFrames 3 renders
     * nothing. With pendingFrames 2 it renders one frame and leaves queuedCount at 1.
     */
    public final void releaseSlot() {
        boolean release;
        synchronized (this.lock) {
            if (this.queuedCount <= 0 || this.pendingFrames >= this.maxFrames) {
                release = false;
            } else {
                this.pendingFrames++;
                this.queuedCount--;
                release = true;
            }
        }
        if (release) {
            this.pipeline.renderFrame(-3L);
        }
    }
}
