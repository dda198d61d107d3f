/*
 * Cuts a time range out of a clip into an MP4 file, either through GpuMp4Composer (mode 0) or by
 * moving samples with MediaExtractor and MediaMuxer through a MediaComposer (any other mode). s()
 * does the work and c() cancels it, and the two share the result field: s() fills it with the
 * composer before the long work starts, so c() can reach it. In the extractor path every Exception
 * goes to the listener's onFailure, and a finished cut goes to onCompleted together with the
 * cancel flag. The extractor, muxer and track processor are released on both the normal and the
 * throwing exit.
 */
package app.cutter.events;

import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.util.Size;

import app.media.composer.AudioRemixProcessor;
import app.media.composer.Composer;
import app.media.composer.MediaComposer;
import app.media.composer.MuxerWrapper;
import app.media.composer.SampleReader;
import app.media.composer.TrackProcessor;
import app.permissions.ViewUtils;
import app.picker.ClipInfo;
import app.volume.MediaUtils;
import core.AppContext;

import app.media.composer.GpuMp4Composer;

import collections.ListFactory;

import java.util.Objects;

import kotlin.Triple;

public final class Mp4CutTask extends androidx.appcompat.app.b0_2 {

    /**
     * Holds the GpuMp4Composer or MediaComposer that s() started, or null before s() runs; c()
     * casts it by mode, so its type must match mode.
     */
    public Object result;
    /**
     * 0 selects GpuMp4Composer; any other value selects MediaComposer.
     */
    public final int mode;

    public Mp4CutTask(TaskInfo taskInfo, ListFactory listFactory, int mode) {
        super(5, taskInfo, listFactory);
        this.mode = mode;
    }

    @Override
    public final void c() {
        // Cancelling before s() has set result does nothing, because both branches skip a null
        // result.
        switch (mode) {
            case 0:
                GpuMp4Composer cutter = (GpuMp4Composer) this.result;
                if (cutter != null) {
                    cutter.a();
                }
                break;
            default:
                MediaComposer composer = (MediaComposer) this.result;
                if (composer != null) {
                    // This only raises the flag; s() later passes the flag to onCompleted.
                    composer.cancelled = true;
                }
                break;
        }
    }

    @Override
    public final void s() {
        switch (mode) {
            case 0:
                // this.b must hold a TaskInfo, or the cast throws ClassCastException.
                TaskInfo taskInfo = (TaskInfo) this.b;
                GpuMp4Composer cutter = new GpuMp4Composer(taskInfo.mediaEntity, taskInfo.output.getAbsolutePath());
                Size size = taskInfo.size;
                // A null size leaves the composer's own output size unchanged.
                if (size != null) {
                    cutter.f = size;
                }
                cutter.b = taskInfo.bitrate;
                cutter.b(taskInfo.startTimeMs, taskInfo.endTimeMs);
                cutter.i = taskInfo.listener;
                // result is set before cutter.c() starts, so a concurrent c() can reach the
                // composer while the cut runs.
                this.result = cutter;
                cutter.c();
                break;
            default:
                TaskInfo taskInfo2 = (TaskInfo) this.b;
                ClipInfo clipInfo = taskInfo2.mediaEntity;
                // Throws NullPointerException before any muxer exists if the path is null.
                String outPath = Objects.requireNonNull(taskInfo2.output.getAbsolutePath());
                MediaComposer mediaComposer = new MediaComposer(
                        clipInfo,
                        outPath,
                        taskInfo2.startTimeMs,
                        taskInfo2.endTimeMs);
                // Stored before any file work, so c() can raise the cancel flag during the copy.
                this.result = mediaComposer;
                mediaComposer.listener = taskInfo2.listener;
                mediaComposer.cancelled = false;
                // These are declared outside the try so that both exit paths below can release
                // whatever was created.
                MediaExtractor extractor = null;
                MediaMuxer mediaMuxer = null;
                Exception failure = null;
                try {
                    try {
                        // The muxer is created before the extractor, so
                        // both may need release on failure.
                        mediaMuxer = new MediaMuxer(outPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
                        // Orientation errors are ignored in release builds; in debug builds they
                        // are rethrown and reach onFailure like any other exception.
                        try {
                            mediaMuxer.setOrientationHint(clipInfo.rotation);
                        } catch (Exception e) {
                            if (AppContext.isDebug()) {
                                throw e;
                            }
                        }
                        MuxerWrapper muxerWrapper = new MuxerWrapper(mediaMuxer);
                        extractor = new MediaExtractor();
                        extractor.setDataSource(AppContext.getContext(), clipInfo.getUri(), null);
                        ViewUtils.logDebug("Mp4OriginCutter", "Mp4OriginCutter rotation=" + clipInfo.rotation);
                        // In each Triple the first element is the track index, and for the second
                        // lookup the third element is that track's MediaFormat; a missing first
                        // track fails the task.
                        Triple findTrack = MediaUtils.findTrack(extractor, true);
                        if (findTrack == null) {
                            throw new RuntimeException("没有找到视频轨道，不是视频文件");
                        }
                        int intValue = ((Number) findTrack.getFirst()).intValue();
                        extractor.selectTrack(intValue);
                        // This second track is optional; when it is missing, the output gets only
                        // the first track and composeVideo is used.
                        Triple findTrack2 = MediaUtils.findTrack(extractor, false);
                        long j = mediaComposer.startTimeUs;
                        // A start of zero skips the sync check, and reading begins at time zero.
                        if (j > 0) {
                            // If the closest sync sample lands 500,000 us or
                            // more from the requested start, the task fails.
                            extractor.seekTo(j, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
                            long sampleTime = extractor.getSampleTime();
                            long abs = Math.abs(sampleTime - mediaComposer.startTimeUs);
                            if (abs >= 500000) {
                                throw new RuntimeException("Mp4OriginComposer方案，原始时间范围：" + mediaComposer.startTimeUs + " - " + mediaComposer.endTimeUs + "，seek之后的实际位置和起始位置相差：" + abs + "微秒，超过阈值：500000微秒，需要采用其他方案");
                            }
                            // Example: a start of 2,300,000 us that lands on a sync sample at
                            // 2,000,000 us is off by 300,000 us, under the limit, so start becomes
                            // 2,000,000 and end becomes 2,000,000 plus rangeLength.
                            mediaComposer.startTimeUs = sampleTime;
                            mediaComposer.endTimeUs = sampleTime + mediaComposer.rangeLength;
                        }
                        mediaComposer.sampleReader = new SampleReader(extractor, intValue, muxerWrapper, 0L, mediaComposer.startTimeUs, mediaComposer.endTimeUs, 1);
                        if (findTrack2 != null) {
                            int intValue2 = ((Number) findTrack2.getFirst()).intValue();
                            MediaFormat mediaFormat = (MediaFormat) findTrack2.getThird();
                            extractor.selectTrack(intValue2);
                            // The second track is added to the muxer under id 2 before
                            // canCopyAudio is checked. When canCopyAudio is true, a SampleReader
                            // reads the track; otherwise AudioRemixProcessor writes it in the
                            // format from createOutputFormat.
                            muxerWrapper.addTrack(2, mediaFormat);
                            if (muxerWrapper.canCopyAudio()) {
                                mediaComposer.trackProcessor = new SampleReader(extractor, intValue2, muxerWrapper, 0L, mediaComposer.startTimeUs, mediaComposer.endTimeUs, 0);
                            } else {
                                MediaFormat outputFormat = MediaComposer.createOutputFormat(mediaFormat);
                                mediaComposer.trackProcessor = new AudioRemixProcessor(extractor, 0L, intValue2, outputFormat, muxerWrapper, 100, mediaComposer.startTimeUs, mediaComposer.endTimeUs);
                            }
                            TrackProcessor trackProcessor = mediaComposer.trackProcessor;
                            if (trackProcessor != null) {
                                // prepare runs before the second seek and before the muxer starts.
                                trackProcessor.prepare();
                            }
                        }
                        // Seeks again after every track is selected, so each selected track is
                        // read from the possibly adjusted start.
                        extractor.seekTo(mediaComposer.startTimeUs, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
                        // Starts the muxer only after the tracks have been added, as MediaMuxer
                        // requires.
                        muxerWrapper.start();
                        SampleReader sampleReader = mediaComposer.sampleReader;
                        if (findTrack2 != null) {
                            mediaComposer.composeWithAudio(sampleReader, mediaComposer.trackProcessor);
                        } else {
                            mediaComposer.composeVideo(sampleReader);
                        }
                        // A failed stop goes to onFailure below, as any other failure.
                        mediaMuxer.stop();
                        Composer listener = mediaComposer.listener;
                        if (listener != null) {
                            // onCompleted runs inside the inner try, so an exception it throws is
                            // reported through onFailure.
                            listener.onCompleted(mediaComposer.cancelled);
                        }
                    } catch (Exception e4) {
                        failure = e4;
                    }
                    // failure only ever holds an Exception; an Error from the work, or an
                    // exception thrown by onFailure, skips this and reaches the outer catch.
                    if (failure != null) {
                        Composer errorListener = mediaComposer.listener;
                        if (errorListener != null) {
                            errorListener.onFailure(failure);
                        }
                    }
                } catch (Throwable th) {
                    // Releases the processor, then the extractor, then the muxer, and rethrows the
                    // original Throwable; a release exception is dropped in release builds but
                    // replaces the original in debug builds.
                    try {
                        TrackProcessor trackProcessor4 = mediaComposer.trackProcessor;
                        if (trackProcessor4 != null) {
                            trackProcessor4.release();
                        }
                        if (extractor != null) {
                            extractor.release();
                        }
                        if (mediaMuxer != null) {
                            mediaMuxer.release();
                        }
                    } catch (Exception e6) {
                        if (AppContext.isDebug()) {
                            throw e6;
                        }
                    }
                    throw th;
                }
                // The same release order runs on the normal path, which also includes a failure
                // already reported through onFailure.
                try {
                    TrackProcessor trackProcessor2 = mediaComposer.trackProcessor;
                    if (trackProcessor2 != null) {
                        trackProcessor2.release();
                    }
                    if (extractor != null) {
                        extractor.release();
                    }
                    if (mediaMuxer != null) {
                        mediaMuxer.release();
                    }
                } catch (Exception e3) {
                    if (AppContext.isDebug()) {
                        throw e3;
                    }
                }
                break;
        }
    }
}
