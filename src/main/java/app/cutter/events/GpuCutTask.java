/*
 * Produces a video with the section between cutStart and cutEnd removed, keeping the head before
 * cutStart and the tail after cutEnd, and writes it to a new cutter file. With useMuxerPath it
 * copies encoded samples from a MediaExtractor into a MediaMuxer one range after another,
 * offsetting each range to follow the previous one. Otherwise it hands the same ranges to a GPU
 * merge composer that re-encodes them. Both paths report to one GpuMergeListener. cancel flags
 * whichever composer run has stored, so before that it can only stop FFmpeg work.
 */
package app.cutter.events;

import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.util.Pair;
import android.util.Range;
import android.util.Size;

import app.callback.Task2;
import app.compat.ResourceUtils;
import app.documents.MediaPaths;
import app.media.composer.AudioRemixProcessor;
import app.media.composer.MuxerComposer;
import app.media.composer.MuxerWrapper;
import app.media.composer.SampleReader;
import composer.VideoMergeComposer;
import app.media.composer.TrackProcessor;
import app.permissions.ViewUtils;
import app.picker.ClipInfo;
import app.volume.MediaUtils;

import com.selletra.video.cutter.CutterActivity;

import core.AppContext;
import render.ClockSource;

import java.util.ArrayList;

public final class GpuCutTask implements Task2 {

    /**
     * Set only on the GPU path; cancel reads it.
     */
    public VideoMergeComposer syncComposer;
    /**
     * Set only on the muxer path, before any copying, so cancel can flag it while samples are
     * still being written.
     */
    public MuxerComposer cancelState;
    /**
     * Scaled by 1000 wherever a Range is built, giving the microseconds that MediaExtractor works
     * in.
     */
    public final long cutStart;
    public final ClipInfo source;
    public final long cutEnd;
    public final CutterActivity activity;
    public final String outputPath;
    public final boolean useMuxerPath;
    public final int rotation;
    public final Size size;

    public GpuCutTask(long cutStart, ClipInfo source, long cutEnd, CutterActivity activity, String outputPath, boolean useMuxerPath, int rotation, Size size) {
        this.cutStart = cutStart;
        this.source = source;
        this.cutEnd = cutEnd;
        this.activity = activity;
        this.outputPath = outputPath;
        this.useMuxerPath = useMuxerPath;
        this.rotation = rotation;
        this.size = size;
    }

    @Override
    public void run() {
        var composers = new ArrayList<Pair<ClipInfo, Range<Long>>>();
        var clocks = new ArrayList<ClockSource>();
        var duration = source.duration;
        // Length that is kept: with duration 10000, cutStart 2000 and cutEnd 7000 it is 5000.
        var targetDuration = (duration - cutEnd) + cutStart;
        // 剪切头部
        if (cutStart > 0L) {
            var middleRange = CutterActivity.createRange(0L, cutStart * 1000L);
            composers.add(Pair.create(source, middleRange));
            clocks.add(new ClockSource());
        }
        // 剪切尾部
        if (cutEnd < source.duration) {
            var middleRange = CutterActivity.createRange(cutEnd * 1000L, source.duration * 1000L);
            composers.add(Pair.create(source, middleRange));
            clocks.add(new ClockSource());
        }
        // GPU合并回调
        var videoUri = MediaPaths.videoUri;
        var outputFile = MediaPaths.newCutterFile(outputPath);
        // One listener serves both paths, so failure handling and completion reporting are the
        // same.
        var listener = new GpuMergeListener(outputFile, source, outputFile.getAbsolutePath(), cutStart, cutEnd, size, rotation, activity);
        if (useMuxerPath) {
            var outputFileCopy = outputFile.getAbsolutePath();
            final MuxerComposer mp4Composer = new MuxerComposer();
            mp4Composer.listener = listener;
            cancelState = mp4Composer;
            mp4Composer.canceled = false;

            MediaMuxer muxer = null;
            MediaExtractor extractor = null;
            try {
                // Native MediaMuxer
                muxer = new MediaMuxer(outputFileCopy, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
                try {
                    // A rejected orientation hint is rethrown only in debuggable builds and is
                    // otherwise ignored.
                    muxer.setOrientationHint(source.rotation);
                } catch (Exception e) {
                    if (AppContext.isDebuggable()) {
                        throw e;
                    }
                }
                final MuxerWrapper muxerWrapper = new MuxerWrapper(muxer);
                extractor = new MediaExtractor();
                extractor.setDataSource(AppContext.getContext(), source.getUri(), null);
                ViewUtils.logDebug("Mp4OriginCutter", "Mp4OriginCutter rotation=" + source.rotation);

                var timeRanges = new ArrayList<Range<Long>>();
                //头部
                if (cutStart > 0L) {
                    timeRanges.add(new Range<>(0L, cutStart * 1000));
                }
                //尾部
                if (cutEnd < source.duration) {
                    timeRanges.add(new Range<>(cutEnd * 1000, source.duration * 1000));
                }
                // Kept length in microseconds, for example 5000 ms gives 5,000,000.
                mp4Composer.durationUs = ((cutStart + source.duration - cutEnd) * 1000);

                // Output time at which the next range's samples begin, starting at 0 for the first
                // range.
                long audioPresentationTimeUs = 0L;
                for (var timeRange : timeRanges) {
                    // 视频处理器
                    var videoTrackResult = MediaUtils.findTrack(extractor, true);
                    if (videoTrackResult == null) {
                        throw new RuntimeException("没有找到视频轨道，不是视频文件");
                    }
                    // findTrack's first element is the track index; its third element, used below,
                    // is the format.
                    var videoTrackIndex = ((Number) videoTrackResult.getFirst()).intValue();
                    extractor.selectTrack(videoTrackIndex);
                    var audioTrackResult = MediaUtils.findTrack(extractor, false);
                    var start = timeRange.getLower();
                    var end = timeRange.getUpper();
                    var durationUs = end - start;
                    // Only the tail range needs this. It snaps to the preceding sync sample and
                    // shifts end to keep the same length. For a start of 7,000,000 and a sync
                    // sample at 6,800,000, the range becomes 6,800,000 to 6,800,000 plus
                    // durationUs. A gap of 500,000 or more throws, which sends the run to
                    // onFailure.
                    if (start > 0L) {
                        extractor.seekTo(start, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
                        var aligned = extractor.getSampleTime();
                        var skip = Math.abs(aligned - start);
                        if (skip >= 500_000 /*500毫秒*/) {
                            throw new RuntimeException("Mp4OriginComposer方案，" +
                                    "原始时间范围：" + start + " - " + end + "，" +
                                    "seek之后的实际位置和起始位置相差：" + skip + "微秒，" +
                                    "超过阈值：500000微秒，需要采用其他方案");
                        }
                        start = aligned;
                        end = start + durationUs;
                    }
                    var videoProcessor = new SampleReader(extractor, videoTrackIndex, muxerWrapper, audioPresentationTimeUs, start, end, 1);
                    //音频处理器
                    TrackProcessor audioProcessor = null;
                    if (audioTrackResult != null) {
                        var audioTrackIndex = ((Number) audioTrackResult.getFirst()).intValue();
                        var audioFormat = (MediaFormat) audioTrackResult.getThird();
                        extractor.selectTrack(audioTrackIndex);
                        // 添加音轨
                        muxerWrapper.addTrack(2, audioFormat);
                        // Depending on the wrapper's state, audio is either copied unchanged or
                        // re-encoded through AudioRemixProcessor with the clip's volume into a
                        // format built from the source format.
                        if (muxerWrapper.isFinished()) {
                            audioProcessor = new SampleReader(extractor, audioTrackIndex, muxerWrapper, audioPresentationTimeUs, start, end, 0);
                        } else {
                            var outputFormat = MuxerComposer.buildFormat(audioFormat);
                            audioProcessor = new AudioRemixProcessor(extractor, audioPresentationTimeUs, audioTrackIndex, outputFormat, muxerWrapper, source.volume, start, end);
                        }
                        audioProcessor.prepare();
                    }
                    // seek回片段起始位置
                    extractor.seekTo(start, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
                    muxerWrapper.start();
                    // 调用SampleReader的读取和写入
                    if (audioTrackResult != null) {
                        mp4Composer.writeBoth(videoProcessor, audioProcessor);
                    } else {
                        mp4Composer.writeVideo(videoProcessor);
                    }
                    // The next range starts after whichever track ends later, with video padded by
                    // 10 ms. Video at 3,000,000 gives 3,010,000, and audio at 3,020,000 then wins.
                    var videoFinalSample = videoProcessor.getPresentationTimeUs() + 10000L;
                    ViewUtils.logDebug("OriginCutMiddleComposer", "video presentation = " + videoFinalSample);

                    var audioFinalSample = 0L;
                    if (audioProcessor != null) {
                        audioFinalSample = audioProcessor.getPresentationTimeUs();
                        ViewUtils.logDebug("OriginCutMiddleComposer", "audio presentation = " + audioFinalSample);
                    }
                    if (audioProcessor != null && audioFinalSample > videoFinalSample) {
                        audioPresentationTimeUs = audioFinalSample;
                    } else {
                        audioPresentationTimeUs = videoFinalSample;
                    }
                    if (audioProcessor != null) {
                        audioProcessor.release();
                    }
                }
                // Stop is attempted before onCompleted so the file is finalized first; a stop
                // failure goes to onFailure below.
                if (muxer != null) {
                    muxer.stop();
                }
                if (mp4Composer.listener != null) {
                    mp4Composer.listener.onCompleted(mp4Composer.canceled);
                }
            } catch (Exception exception) {
                if (mp4Composer.listener != null) {
                    mp4Composer.listener.onFailure(exception);
                }
            } finally {
                // Release errors are rethrown only in debuggable builds.
                try {
                    if (extractor != null) {
                        extractor.release();
                    }
                    if (muxer != null) {
                        muxer.release();
                    }
                } catch (Exception ignored) {
                    if (AppContext.isDebuggable()) {
                        throw ignored;
                    }
                }
            }
        } else {
            // GPU转码
            var videoComposer = new VideoMergeComposer(targetDuration, composers, outputFile.getAbsolutePath(), clocks, null, source.volume == 0);
            videoComposer.rotation = rotation;
            // The output size is overridden only when one was given.
            if (size != null) {
                videoComposer.outputSize = size;
            }
            videoComposer.listener = listener;
            syncComposer = videoComposer;
            ViewUtils.logDebug("CutterActivity", "GPUVideoMergeComposer startSync");
            videoComposer.start();
        }
    }

    /**
     * Sets the canceled flags on every composer created so far; the muxer path passes its flag to
     * onCompleted, which then deletes the output. It also asks ResourceUtils to cancel FFmpeg
     * work.
     */
    @Override
    public void cancel() {
        var videoComposer = this.syncComposer;
        if (videoComposer != null) {
            if (videoComposer.gpuComposer != null) {
                videoComposer.gpuComposer.canceled = true;
            }
            videoComposer.canceled = true;
        }
        var mp4Composer = this.cancelState;
        if (mp4Composer != null) {
            mp4Composer.canceled = true;
        }
        ResourceUtils.cancelFFmpeg();
    }
}
