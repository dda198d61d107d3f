/*
 * Splits one clip into consecutive MPEG-4 parts, each held to a byte limit. run() walks an offset
 * in microseconds and builds, for each part, a file, a CutSegment, a MediaMuxer, an extractor, an
 * H.264 VideoTrack and an audio processor. Audio is passed through when the muxer accepts its
 * format and re-encoded otherwise. After pumping, the next offset comes from how far the muxer got
 * when the byte limit was hit or the part was canceled. The segment calls back into onCompleted,
 * onFailure and onProgress, which feed ExportProgress and the list of finished paths. cancel() and
 * finish() set the canceled flag that ends the loop.
 */
package video.compose;

import app.analytics.FirebaseHelper;

import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.net.Uri;
import android.util.Size;

import core.AppContext;

import render.ClockSource;

import app.callback.ExportProgress;
import app.callback.Task2;

import app.volume.MediaUtils;

import java.io.File;
import java.util.ArrayList;

import app.permissions.ViewUtils;

import app.picker.ClipInfo;

import app.media.composer.Composer;
import app.media.composer.MuxerWrapper;

import files.FilePathUtils;

import sampling.SampleLimiter;

import segment.CutSegment;

import format.SizeCalc;

import app.documents.MediaPaths;

import text.StringParseUtils;

/**
 * The task itself acts as the callback target for each CutSegment it creates.
 */
public final class SizeCutTask implements Task2, Composer {
    public final String tag;
    public final ClipInfo sourceInfo;
    public final String baseName;
    public final long segmentSizeBytes;
    public final Size outputSize;
    public final int quality;
    public final ArrayList<String> segmentPaths;
    /**
     * Starts at -1, so the first part gets index 0 and a file suffix of 1.
     */
    public int segmentIndex;
    public String outputPath;
    /**
     * Highest progress seen so far, so reported progress never moves backwards.
     */
    public float maxProgress;
    /**
     * Checked at the top of each pass of the split loop; once set, no new part is started.
     */
    public boolean canceled;
    public String currentFileName;
    public CutSegment currentSegment;

    public SizeCutTask(String tag, ClipInfo clip, String baseName,
                       long segmentSizeBytes, Size outputSize, int quality) {
        this.tag = tag;
        this.sourceInfo = clip;
        this.baseName = baseName;
        this.segmentSizeBytes = segmentSizeBytes;
        this.outputSize = outputSize;
        this.quality = quality;
        this.segmentPaths = new ArrayList<>();
        this.segmentIndex = -1;
    }

    @Override
    public void run() {
        long offset = 0; // start offset in microseconds
        // duration (ms) multiplied by 1000, compared below against offsets in microseconds.
        long durationUs = sourceInfo.duration * 1000L;

        ViewUtils.logDebug("SizeCutVideoGpuv", "总是长:" + (durationUs) + " 总大小:" + sourceInfo.size + " 单个大小:" + segmentSizeBytes);

        // Each pass writes one part; the offset only moves forward by what the previous part
        // covered.
        while (offset < durationUs) {
            // Cancellation is seen only between parts; a part already running is stopped through
            // its segment's own flag.
            if (canceled) return;

            // Example: with baseName "clip" the parts are named clip_1, clip_2 and so on.
            segmentIndex++;
            Uri baseUri = MediaPaths.videoUri;
            String newName = baseName + "_" + (segmentIndex + 1);
            File outFile = MediaPaths.newSplitFile(newName);
            currentFileName = FilePathUtils.getFileName(outFile);
            // Overwritten for each part; finish() deletes whichever part is current.
            this.outputPath = outFile.getAbsolutePath();

            CutSegment seg = new CutSegment(
                    sourceInfo,
                    outFile.getAbsolutePath(),
                    offset,
                    segmentSizeBytes,
                    outputSize,
                    quality
            );
            // Links the segment back here so its completion, failure and progress reach this task.
            seg.task = this;
            currentSegment = seg;
            seg.canceled = false;

            // prepare muxer and extractor
            MediaMuxer muxerObj = null;
            // Declared outside the try so the finally block can release whatever was created
            // before a failure.
            MuxerWrapper muxerWrapper = null;
            MediaExtractor extractor = null;
            try {
                MediaMuxer rawMuxer = new MediaMuxer(outFile.getAbsolutePath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
                muxerObj = rawMuxer;
                muxerWrapper = new MuxerWrapper(rawMuxer);
                seg.muxerWrapper = muxerWrapper;

                extractor = new MediaExtractor();
                // Reads from the segment's source URI with the application context.
                extractor.setDataSource(AppContext.getContext(), seg.sourceUri, null);

                // find video/audio tracks
                int videoTrackIndex = -1;
                int audioTrackIndex = -1;
                int trackCount = extractor.getTrackCount();
                // Picks the first video track and the first audio track, and stops scanning once
                // both are found.
                for (int i = 0; i < trackCount; i++) {
                    MediaFormat fmt = extractor.getTrackFormat(i);
                    String mime = fmt.getString(MediaFormat.KEY_MIME);
                    if (mime != null && StringParseUtils.startsWith(mime, "video/", false) && videoTrackIndex == -1) {
                        videoTrackIndex = i;
                    }
                    if (mime != null && StringParseUtils.startsWith(mime, "audio/", false) && audioTrackIndex == -1) {
                        audioTrackIndex = i;
                    }
                    if (videoTrackIndex >= 0 && audioTrackIndex >= 0) {
                        break;
                    }
                }

                // If the file has no video track, videoTrackIndex is still -1 when it is passed
                // here.
                extractor.selectTrack(videoTrackIndex);
                boolean hasAudio = audioTrackIndex >= 0;

                // seek to the sync frame at or before offset (in microseconds)
                extractor.seekTo(offset, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                // The seek runs while only video is selected, so it lands on a video sync frame;
                // audio is selected afterwards.
                long extractorSampleTime = extractor.getSampleTime();
                // getSampleTime returns -1 when no sample is left; that case is clamped to 0.
                // Example: offset 12,000,000 with a key frame at 11,500,000 gives 11,500,000, and
                // both tracks drop samples before it.
                long realStartTimeUs = Math.max(0, extractorSampleTime);
                ViewUtils.logDebug("SizeCutVideoGpuv", "startTimeUs:" + offset + " realStartTimeUs=" + realStartTimeUs + " v:" + videoTrackIndex + " a:" + audioTrackIndex);
                // Audio is selected only after the video seek, so the seek is chosen from video
                // sync frames alone.
                if (hasAudio) extractor.selectTrack(audioTrackIndex);

                // output video format: H.264 fed through an input surface
                MediaFormat outputVideoFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC,
                        outputSize.getWidth(), outputSize.getHeight());
                // The bitrate comes from the segment, which was built with the part's byte limit.
                outputVideoFormat.setInteger(MediaFormat.KEY_BIT_RATE, seg.bitrate);
                // At 30 fps with a 1 second interval, the encoder emits a key frame about every 30
                // frames.
                outputVideoFormat.setInteger(MediaFormat.KEY_FRAME_RATE, 30);
                outputVideoFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
                outputVideoFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT,
                        MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);

                // One limiter is shared by video and audio, so both tracks end the part on the
                // same stop decision.
                SampleLimiter sampleLimiter = new SampleLimiter(10, muxerWrapper, seg);

                // Video is re-encoded from realStartTimeUs rather than from offset, matching the
                // sync frame actually reached.
                VideoTrack videoTrack = new VideoTrack(extractor, videoTrackIndex, outputVideoFormat, muxerWrapper, realStartTimeUs, sampleLimiter);
                seg.videoTrack = videoTrack;
                // Configures the renderer with a clock, the computed size, the clip and the
                // quality level.
                videoTrack.setup(new ClockSource(), SizeCalc.compute(seg.outputSize), seg.clip, seg.quality);

                if (hasAudio) {
                    MediaFormat audioFormat = extractor.getTrackFormat(audioTrackIndex);
                    boolean hasAudioTrack = false;
                    // MediaMuxer.addTrack throws for a format it cannot store, which is how
                    // passthrough support is detected.
                    try {
                        // add passthrough audio track
                        muxerWrapper.trackIndex = muxerWrapper.muxerRef.addTrack(audioFormat);
                        hasAudioTrack = true;
                    } catch (Exception e) {
                        hasAudioTrack = false;
                    }

                    // audio the muxer rejects gets re-encoded
                    if (hasAudioTrack) {
                        // Passthrough copies the compressed audio samples unchanged into the same
                        // muxer.
                        seg.track = new PassthroughTrack(extractor, audioTrackIndex, muxerWrapper, realStartTimeUs, sampleLimiter);
                    } else {
                        // Rejected audio is decoded and re-encoded to a format built from the
                        // source's audio format.
                        MediaFormat audioOutputFormat = CutSegment.createAudioFormat(audioFormat);
                        seg.track = new AudioTrack(extractor, audioTrackIndex, audioOutputFormat, muxerWrapper, realStartTimeUs, sampleLimiter);
                    }

                    // prepare() runs before pumping on whichever audio processor was chosen.
                    if (seg.track != null) seg.track.prepare();
                }

                // Start pumping samples
                if (hasAudio) {
                    // Blocks this thread until the segment's pump loop returns.
                    seg.pumpWith(seg.videoTrack, seg.track);
                } else {
                    seg.pumpAlone(seg.videoTrack);
                }

                // finish writing
                try {
                    // A failed stop is swallowed so the part still counts as completed and the
                    // release in finally runs.
                    muxerObj.stop();
                } catch (Exception e) {
                    AppContext.isDebug();
                }

                // Reports the part with the segment's cancel state; onCompleted either records the
                // path or deletes the output.
                if (seg.task != null) seg.task.onCompleted(seg.canceled);

                // Used only for logging; it follows the same rule as the next offset below.
                long realEndTimeUs = (muxerWrapper.writtenBytes >= seg.maxSizeBytes || seg.canceled)
                        ? muxerWrapper.progressUs
                        : seg.endTimeUs;

                ViewUtils.logDebug("SizeCutVideoGpuv", "完成拆分片段：" + FilePathUtils.getFileName(new File(outputPath)) + " 大小：" + new File(outputPath).length() + " realEndTimeUs=" + realEndTimeUs);

                // If the muxer has written the part's size limit, or the segment was canceled,
                // the next segment starts at the muxer's progress; otherwise the source ended
                // inside this part and it starts at the segment's endTimeUs (the end).
                offset = (muxerWrapper.writtenBytes >= seg.maxSizeBytes || seg.canceled)
                        ? muxerWrapper.progressUs
                        : seg.endTimeUs;
            } catch (Exception exc) {
                // onFailure either rethrows, in debug builds, or calls finish(false), which sets
                // canceled.
                if (seg.task != null) seg.task.onFailure(exc);
                // -1 still satisfies offset < durationUs; the loop stops only because finish() set
                // canceled.
                offset = -1;
            } finally {
                // Released in order: video, audio, extractor, muxer; an exception here skips the
                // releases after it.
                try {
                    if (seg.videoTrack != null) seg.videoTrack.close();
                    if (seg.track != null) seg.track.release();
                    if (extractor != null) extractor.release();
                    if (muxerObj != null) muxerObj.release();
                } catch (Exception e) {
                    AppContext.isDebug();
                }
            }
        }

        // Reached after the last part when nothing was canceled; this sends the 100 that
        // onProgress never reaches.
        if (!canceled) {
            // final progress & notify
            ExportProgress.INSTANCE.notifyProgress(100f, tag, currentFileName == null ? "" : currentFileName);
            // Hands over every collected part path at once.
            ExportProgress.INSTANCE.notifyComplete(false, segmentPaths.toArray(new String[0]));
            FirebaseHelper.logEvent("GpuvCut_Success");
        }
    }

    /**
     * Ends the task for cancel or failure: notifies completion, stops the split loop, and deletes
     * both the current part and every recorded one.
     */
    public void finish(boolean isCanceled) {
        ExportProgress.INSTANCE.notifyComplete(isCanceled);
        canceled = true;

        // delete the output files
        if (this.outputPath != null) {
            // The current part may already be in segmentPaths; it is deleted either way.
            MediaUtils.deleteFile(this.outputPath);
        }
        for (String seg : segmentPaths) {
            MediaUtils.deleteFile(seg);
        }

        // The event name tells a cancel apart from a failure.
        FirebaseHelper.logEvent("GpuvCut_" + (isCanceled ? "Cancel" : "Failure"));
    }

    /**
     * Called from run()'s catch block with the exception that ended the part.
     */
    @Override
    public void onFailure(Exception error) {
        if (AppContext.isDebug()) {
            ViewUtils.logError("SizeCutVideoGpuv", "onFailed:" + error);
            // Rethrows without wrapping; since this happens inside run()'s catch, the finally
            // block still releases resources before the exception leaves run().
            throw sneakyThrow(error);
        }
        // finish() deletes the files and sets canceled, which ends the split loop.
        finish(false);
    }

    /**
     * Flags both levels: the segment stops its running part, and the task starts no new one.
     */
    @Override
    public void cancel() {
        // Null before the first part is created.
        if (currentSegment != null) {
            currentSegment.canceled = true;
        }
        canceled = true;
    }

    /**
     * Invoked once per part after the muxer is stopped.
     */
    @Override
    public void onCompleted(boolean isCanceled) {
        ViewUtils.logDebug("SizeCutVideoGpuv", "onCompleted isCanceled:" + isCanceled);
        // A canceled part deletes all output, including parts already finished.
        if (isCanceled) {
            finish(true);
        } else {
            if (outputPath != null) {
                // Only parts that completed without cancel are collected for the final completion
                // notice.
                segmentPaths.add(outputPath);
            }
        }
    }

    /**
     * Receives the segment's progress fraction and forwards it to ExportProgress.
     */
    @Override
    public void onProgress(float progress) {
        // Keeps the maximum, so a lower value, for example 0.4 after 0.5, still reports 49.5.
        if (progress > maxProgress) {
            maxProgress = progress;
        }
        // Scaled by 99 so that 100 is sent only by run() once all parts are done.
        ExportProgress.INSTANCE.notifyProgress(maxProgress * 99, tag, currentFileName == null ? "" : currentFileName);
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so any Throwable, checked or not, is thrown as is; the
        // return type only lets callers write throw.
        throw (T) thrown;
    }
}
