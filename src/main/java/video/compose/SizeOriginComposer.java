/*
 * Splits one source video into numbered output files by copying its compressed samples without
 * re-encoding, with segmentSize as each part's size limit and every part starting at a sync frame
 * of the source. run handles one part per loop pass: it opens a MediaMuxer for a new file and a
 * MediaExtractor on the source, picks the first video and audio tracks, seeks to the sync frame at
 * or before the part's start, and pumps samples into the muxer. The composer is its own listener:
 * onCompleted records finished files, onProgress forwards progress, and onFailure either reports
 * failure or hands the job to a re-encoding SizeCutTask. The canceled flag, currentSegment and
 * segmentPaths are shared between run, cancel and these callbacks, and canceled is checked at the
 * top of every pass.
 */
package video.compose;

import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.net.Uri;
import android.util.Size;
import app.analytics.FirebaseHelper;
import app.callback.ExportProgress;
import app.callback.Task2;
import app.cutter.events.RangeSelector;
import app.documents.MediaPaths;
import app.media.composer.Composer;
import app.media.composer.MuxerWrapper;
import app.permissions.ViewUtils;
import app.picker.ClipInfo;
import core.AppContext;
import app.volume.MediaUtils;
import com.selletra.video.convert.ConvertService;
import files.FilePathUtils;
import java.io.File;
import java.util.ArrayList;
import java.util.Objects;
import sampling.SampleLimiter;
import text.StringParseUtils;
import text.HashUtils;

/**
 * 通过时间和文件大小控制拆分，分割点在原始视频的时间上，所以无法控制结束时间点。
 * 使用PassthroughTrack直接拷贝。
 */
public final class SizeOriginComposer implements Task2, Composer {

    /** The host activity the job was started from (the re-encoding fallback starts from it too). */
    public final Object task;
    /**
     * Used only in progress reports and when building the fallback SizeCutTask.
     */
    public final String inputPath;
    public final ClipInfo sourceInfo;
    public final String namePrefix;
    public final long segmentSize;
    /**
     * targetSize and quality are not used by the copy itself; they are only passed on to
     * SizeCutTask when the job falls back to re-encoding.
     */
    public final Size targetSize;
    public final int quality;

    /**
     * Absolute path of the part being written; it is added to segmentPaths when that part
     * completes and deleted by deleteTempFiles.
     */
    public String currentPath;
    /**
     * Shown in progress reports, where null is sent as an empty string.
     */
    public String currentName;
    /**
     * Kept so that cancel can set finished on the part that is being pumped.
     */
    public PassthroughTrack currentSegment;
    /**
     * Set by cancel and by deleteTempFiles; run returns at the next pass once it is true, and the
     * final success report is skipped.
     */
    public boolean canceled;

    /**
     * Holds the absolute path Strings of completed parts in order; they are reported on success
     * and deleted on cancel or failure.
     */
    public final ArrayList segmentPaths = new ArrayList();
    /**
     * Starts at -1 so that the first pass uses 0 and names its file with suffix _1.
     */
    public int segmentIndex = -1;
    /**
     * Highest progress seen so far, so reported progress never goes backwards.
     */
    public float maxProgress;

    /**
     * Only stores the arguments; all work happens in run.
     */
    public SizeOriginComposer(
            Object task,
            String path,
            ClipInfo sourceInfo,
            String namePrefix,
            long segmentSize,
            Size targetSize,
            int quality
    ) {
        this.task = task;
        this.inputPath = path;
        this.sourceInfo = sourceInfo;
        this.namePrefix = namePrefix;
        this.segmentSize = segmentSize;
        this.targetSize = targetSize;
        this.quality = quality;
    }

    @Override
    public void run() {
        ViewUtils.logDebug("SizeOriginComposer", "总是长:" + (sourceInfo.duration * 1000L) + " 总大小:" + sourceInfo.size + " 单个大小:" + segmentSize);
        long startTimeUs = 0;
        // Segments are cut one after another; each loop pass writes one file starting at
        // startTimeUs, and duration * 1000L is the loop bound for it.
        while (startTimeUs < sourceInfo.duration * 1000L) {
            // A cancel that arrives between parts stops the loop here, before another file is
            // created.
            boolean isCancelled = this.canceled;
            if (isCancelled) return;
            segmentIndex++;
            Uri videoUri = MediaPaths.videoUri;
            // Parts are named namePrefix_1, namePrefix_2 and so on, one per pass.
            File newFile = MediaPaths.newSplitFile(namePrefix + "_" + (segmentIndex + 1));
            // 记录一下当前开始的文件名
            this.currentName = FilePathUtils.getPath(newFile);
            this.currentPath = newFile.getAbsolutePath();
            PassthroughTrack passthroughTrack = new PassthroughTrack(sourceInfo, Objects.requireNonNull(newFile.getAbsolutePath()), startTimeUs, segmentSize);
            passthroughTrack.listener = this;
            this.currentSegment = passthroughTrack;
            // Reset for every new part, because cancel sets finished to request a stop.
            passthroughTrack.finished = false;

            MediaMuxer mediaMuxer = null;
            MediaExtractor mediaExtractor = null;
            try {
                try {
                    // Output format 0 is MediaMuxer's MPEG-4 container.
                    mediaMuxer = new MediaMuxer(newFile.getAbsolutePath(), 0);
                    try {
                        // A failing orientation hint is ignored in release builds and rethrown in
                        // debug builds.
                        mediaMuxer.setOrientationHint(passthroughTrack.trackIndex);
                    } catch (Exception e) {
                        if (AppContext.isDebug()) {
                            throw e;
                        }
                    }

                    MuxerWrapper muxerWrapper = new MuxerWrapper(mediaMuxer);
                    passthroughTrack.muxer = muxerWrapper;

                    mediaExtractor = new MediaExtractor();
                    mediaExtractor.setDataSource(AppContext.getContext(), (Uri) passthroughTrack.extractor, null);
                    int trackCount = mediaExtractor.getTrackCount();
                    int videoTrackIndex = -1; // 视频轨道的索引
                    int audioTrackIndex = -1; // 音频轨道的索引
                    // Takes the first track whose MIME type starts with video/ and the first that
                    // starts with audio/, and stops scanning once both are found.
                    for (int i = 0; i < trackCount; i++) {
                        MediaFormat mediaFormat = mediaExtractor.getTrackFormat(i);
                        String mime = mediaFormat.getString(MediaFormat.KEY_MIME);
                        if (mime != null && StringParseUtils.startsWith(mime, "video/", false) && videoTrackIndex == -1) {
                            videoTrackIndex = i;
                        }
                        if (mime != null && StringParseUtils.startsWith(mime, "audio/", false) && audioTrackIndex == -1) {
                            audioTrackIndex = i;
                        }
                        if (videoTrackIndex >= 0 && audioTrackIndex >= 0) break;
                    }

                    mediaExtractor.selectTrack(videoTrackIndex); // 选择视频轨道
                    boolean hasAudio = audioTrackIndex >= 0;

                    // 获取的真实关键帧对齐的起始时间并做一个误差检查
                    mediaExtractor.seekTo(startTimeUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                    // getSampleTime returns -1 when no sample is left, so the value is clamped to
                    // 0.
                    long realStartTimeUs = Math.max(0, mediaExtractor.getSampleTime());
                    ViewUtils.logDebug("SizeOriginComposer", "startTimeUs:" + startTimeUs + " realStartTimeUs=" + realStartTimeUs);
                    long abs = Math.abs(startTimeUs - realStartTimeUs);
                    // The check allows 0.5 s of drift: a start of 10_000_000 us with the previous
                    // sync frame at 9_400_000 us differs by 600_000, so ExtractException is thrown
                    // and onFailure switches to re-encoding.
                    boolean is500 = abs <= 500_000;
                    if (!is500) throw new ExtractException("Cut模式下，预期起始时间(" + startTimeUs + ")和真实起始时间(" + realStartTimeUs + ")相差超过500000ms");

                    if (hasAudio) mediaExtractor.selectTrack(audioTrackIndex);
                    // One limiter is shared by the video selector and the audio track.
                    SampleLimiter selectedSet = new SampleLimiter(11, muxerWrapper, passthroughTrack);
                    passthroughTrack.bufferInfo = new RangeSelector(mediaExtractor, videoTrackIndex, muxerWrapper, realStartTimeUs, selectedSet);

                    if (hasAudio) {
                        MediaFormat trackFormat2 = mediaExtractor.getTrackFormat(audioTrackIndex);
                        muxerWrapper.addTrack(2, trackFormat2);
                        passthroughTrack.buffer = new PassthroughTrack(mediaExtractor, audioTrackIndex, muxerWrapper, realStartTimeUs, selectedSet);
                    }
                    // MediaMuxer requires all tracks to be added before start, so the audio format
                    // is added first.
                    muxerWrapper.start();

                    RangeSelector videoSelector = (RangeSelector) passthroughTrack.bufferInfo;
                    if (hasAudio) {
                        PassthroughTrack audioTrack = (PassthroughTrack) passthroughTrack.buffer;
                        // With audio, both tracks are pumped together; without audio, only the
                        // video selector is pumped.
                        passthroughTrack.pumpWith(videoSelector, audioTrack);
                    } else {
                        passthroughTrack.pumpAlone(videoSelector);
                    }

                    try {
                        // A failing stop is ignored so that the part still reaches onCompleted.
                        mediaMuxer.stop();
                    } catch (Exception e) {
                        // 停止失败时忽略
                        AppContext.isDebug();
                    }

                    SizeOriginComposer listener = (SizeOriginComposer) passthroughTrack.listener;
                    if (listener != null) {
                        // If finished is true, for example after cancel, onCompleted stops the
                        // whole job and deletes the files; otherwise it records currentPath as a
                        // completed part.
                        listener.onCompleted(passthroughTrack.finished);
                    }
                    // 计算最终的结束时间点。
                    long muxerEnd = muxerWrapper.writtenBytes;
                    long lastSampleTime = passthroughTrack.maxSizeBytes;
                    long ds = passthroughTrack.durationUs;
                    // Continue from where the muxer wrote up to if the part reached its size limit
                    // or the track reported finished; otherwise the source ended inside this part:
                    // jump to durationUs, which ends the loop.
                    startTimeUs = (muxerEnd >= lastSampleTime || passthroughTrack.finished)
                            ? muxerWrapper.lastPresentationUs
                            : ds;

                    ViewUtils.logDebug("SizeOriginComposer", "完成拆分片段：" + FilePathUtils.getPath(new File(newFile.getAbsolutePath()))
                            + " 大小：" + new File(newFile.getAbsolutePath()).length() + " realEndTimeUs=" + startTimeUs);
                } catch (Exception e) {
                    // onFailure always sets canceled through deleteTempFiles, directly or via
                    // finishWithStatus. The loop therefore returns at its next check even though
                    // -1 is below the loop bound.
                    SizeOriginComposer listener2 = (SizeOriginComposer) passthroughTrack.listener;
                    if (listener2 != null) {
                        listener2.onFailure(e);
                    }
                    startTimeUs = -1;
                }
            } catch (Throwable t) {
                // Handles throwables that escape the inner catch: the extractor and muxer are
                // released before the throwable is rethrown.
                try {
                    if (mediaExtractor != null) {
                        mediaExtractor.release();
                    }
                    if (mediaMuxer != null) {
                        mediaMuxer.release();
                    }
                } catch (Exception e) {
                    AppContext.isDebug();
                }
                throw t;
            }
            // Released after every part, so each pass opens a fresh extractor and muxer.
            try {
                if (mediaExtractor != null) {
                    mediaExtractor.release();
                }
                if (mediaMuxer != null) {
                    mediaMuxer.release();
                }
            } catch (Exception e) {
                AppContext.isDebug();
            }
        }

        if (!canceled) {
            // Progress reaches 100 only here, because onProgress reports at most 99.
            ExportProgress.INSTANCE.notifyProgress(100.0f, inputPath, currentName == null ? "" : currentName);
            // Reports all completed parts in the order they were written.
            ExportProgress.INSTANCE.notifyComplete(false, (String[]) segmentPaths.toArray(new String[0]));
            FirebaseHelper.logEvent("OriginCut_Success");
        }
    }



    /**
     * Sets canceled first so that a running loop stops, then deletes the current file and every
     * recorded part.
     */
    public void deleteTempFiles() {
        canceled = true;
        if (currentPath != null) MediaUtils.deleteFile(currentPath);
        // 删除之前的文件
        for (Object path : segmentPaths) {
            MediaUtils.deleteFile((String) path);
        }
    }


    //  Composer
    @Override
    public void onCompleted(boolean isCanceled) {
        ViewUtils.logDebug("SizeOriginComposer", "onCompleted isCanceled:" + isCanceled);
        // The flag passed in is the track's finished value, so a canceled part is never added to
        // segmentPaths.
        if (isCanceled) {
            finishWithStatus(true);
        } else if (currentPath != null) {
            segmentPaths.add(currentPath);
        }
    }

    @Override
    public void onFailure(Exception exception) {
        // The stack trace is printed and logged only in debug builds.
        if (AppContext.isDebug()) {
            exception.printStackTrace();
            ViewUtils.logError("SizeOriginComposer", HashUtils.appendStackTrace(exception, new StringBuilder("onFailed:")));
        }
        // Only an ExtractException triggers the fallback: segments written so far are deleted and
        // a SizeCutTask (re-encoding) is started with the same arguments instead of reporting failure.
        if (exception instanceof ExtractException) {
            deleteTempFiles();
            ViewUtils.logDebug("SizeOriginComposer", "在original方案中改用编解码方案处理");
            // The new task is built from the same constructor arguments as this composer.
            ConvertService.serviceLock.requestNotificationPermission(task, new SizeCutTask(inputPath, sourceInfo, namePrefix, segmentSize, targetSize, quality));
        } else {
            finishWithStatus(false);
        }
    }

    @Override
    public void onProgress(float progress) {
        // Keeps the highest value, so a reported 0.5 stays at 49.5 even if a later call reports
        // 0.3.
        if (progress > maxProgress) {
            maxProgress = progress;
        }
        // Scaling by 99 keeps 100 for the final report at the end of run.
        ExportProgress.INSTANCE.notifyProgress(99 * maxProgress, inputPath, currentName == null ? "" : currentName);
    }


    //  Task2
    @Override
    public void cancel() {
        // Setting finished on the live part stops it early, and canceled stops run from starting
        // another part.
        PassthroughTrack passthroughTrack = currentSegment;
        if (passthroughTrack != null) {
            passthroughTrack.finished = true;
        }
        canceled = true;
    }

    /**
     * Shared by cancel and non-fallback failure: it reports the stop, deletes all files written so
     * far, and logs OriginCut_Cancel or OriginCut_Failure.
     */
    public void finishWithStatus(boolean isCanceled) {
        ExportProgress.INSTANCE.notifyStopped(isCanceled);
        deleteTempFiles();
        FirebaseHelper.logEvent("OriginCut_" + (isCanceled ? "Cancel" : "Failure"));
    }
}
