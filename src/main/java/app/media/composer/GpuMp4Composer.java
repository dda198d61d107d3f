/*
 * Composes one clip into an MP4 muxer: transcode() builds a video processor (a bitmap-driven
 * VideoComposer for clip type 2, otherwise a ColorSource reading the extracted video track) and,
 * unless told to pump video alone, an audio TrackProcessor, then steps them until they finish or
 * are canceled. c() wraps this for a whole file: it opens a MediaMuxer at outputPath, derives the
 * output size, bitrate and an AAC 44.1 kHz stereo target, runs transcode on the calling thread and
 * reports the result to the listener i. The microsecond range fields and the millisecond timeBase
 * drive both the extractor seek and the progress fractions. The canceled flag is polled by the
 * pump loops between steps and cleared when transcode starts.
 */
package app.media.composer;

import android.graphics.Bitmap;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.util.Range;
import android.util.Size;

import java.io.IOException;
import java.util.concurrent.ExecutionException;

import app.picker.ClipInfo;
import android.app.Application;
import com.bumptech.glide.Glide;
import core.AppContext;
import effect.AudioEffectListener;
import render.ClockSource;
import effect.filter.OverlayEffect;
import app.permissions.ViewUtils;
import app.volume.MediaUtils;
import kotlin.Triple;

/**
 * [合成器] 驱动视频与音频轨道处理器完成一段素材的合成。
 * Used two ways: transcode() composes one range of a clip into a given muxer; and as the GPU
 * composer of the export jobs (crop, filter, watermark, add audio, background, cut), built with
 * (clip, output path), set through its one-letter fields and started with c(), which writes the
 * whole file on a worker thread and reports to the Composer listener i.
 */
public final class GpuMp4Composer {
    /**
     * Set by a() and polled by both pump loops; transcode clears it when it starts.
     */
    public boolean canceled = false;
    /**
     * In milliseconds; progress divides by it times 1000 so it compares with microsecond
     * positions.
     */
    public long timeBase;
    /**
     * Passed to every processor as its time offset and added to progress numerators.
     */
    public final long startOffset;
    /**
     * Range in microseconds, handed to the processors and used for the extractor seek.
     */
    public long rangeStart;
    public long rangeEnd;
    public long rangeLength;
    /**
     * Both processors are created per transcode and released and nulled in its finally block.
     */
    public VideoProcessor videoProcessor;
    public TrackProcessor audioProcessor;
    /**
     * Receives onProgress from the pump loops; c() copies i into it.
     */
    public Composer progressListener;

    /** The clip and the output file of a whole-file composition (c()). */
    public ClipInfo clip;
    public String outputPath;
    /** Video bitrate in bits per second; 0 keeps the default of the output size. */
    public int b;
    /** GL filter drawn on every frame, or null. */
    public ClockSource e;
    /** Output size; null keeps the clip's size. */
    public Size f;
    /** Listener of the composition. */
    public Composer i;
    /** How the frame fills the output size. */
    public FillMode j = FillMode.PRESERVE_ASPECT_FIT;
    /** Placement of the frame for FillMode.CUSTOM. */
    public CropRegion k;
    /** Audio clip to mix over the video's own sound, or null. */
    public ClipInfo m;

    public GpuMp4Composer(ClipInfo clip, String outputPath) {
        // The whole clip is composed: e.g. a duration of 8000 ms gives timeBase 8000 and a range
        // of 0..8,000,000 microseconds.
        this(clip.getDuration(), 0L, new Range<>(0L, clip.getDuration() * 1000L));
        this.clip = clip;
        this.outputPath = outputPath;
    }

    public GpuMp4Composer(long timeBase, long startOffset, Range<Long> range) {
        this.timeBase = timeBase;
        this.startOffset = startOffset;
        this.rangeStart = range.getLower();
        this.rangeEnd = range.getUpper();
        // Derived here and again in b(); the pump loops read it once at their start.
        this.rangeLength = rangeEnd - rangeStart;
    }

    /** Trims the composition to startMs..endMs of the clip. */
    public final void b(long startMs, long endMs) {
        // E.g. b(1000, 4000) gives rangeStart 1,000,000, rangeEnd 4,000,000, rangeLength 3,000,000
        // and timeBase 3000, so a finished range reads as progress 1.0.
        this.rangeStart = startMs * 1000L;
        this.rangeEnd = endMs * 1000L;
        this.rangeLength = rangeEnd - rangeStart;
        this.timeBase = endMs - startMs;
    }

    /**
     * Runs the whole-file composition on the calling thread (the job's), so the job can report its
     * outputs as soon as this returns. The frame is scaled to the output size
     * (FIT and FILL_XY; for CUSTOM the CropRegion k is cut out first). Settings that the track
     * processors here cannot carry out (PRESERVE_ASPECT_CROP, an added audio track m) are reported
     * through onFailure, so the job's own fallback runs instead of a wrong file.
     */
    public final void c() {
        MediaMuxer mediaMuxer = null;
        try {
            // Checked before the muxer is created, so an unsupported setting leaves no output
            // file.
            if (m != null || j == FillMode.PRESERVE_ASPECT_CROP) {
                throw new UnsupportedOperationException("GpuMp4Composer: " + (m != null ? "added audio" : "fill mode " + j) + " not supported");
            }
            mediaMuxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            MuxerWrapper muxer = new MuxerWrapper(mediaMuxer);
            Size inputSize = new Size(clip.width, clip.height);
            // The clip's own width and height are the fallback and also the input size given to
            // the video processor.
            Size outputSize = f != null ? f : inputSize;
            // Default bitrate is width times height times 4; e.g. 1280 by 720 gives 3,686,400 bits
            // per second.
            int bitrate = b > 0 ? b : outputSize.getWidth() * outputSize.getHeight() * 4;
            // AAC LC target at 44100 Hz stereo and 128 kbps, used both as the remix encoder format
            // and to decide whether the source audio can be copied.
            MediaFormat audioFormat = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 44100, 2);
            audioFormat.setInteger(MediaFormat.KEY_BIT_RATE, 128000);
            audioFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
            progressListener = i;
            // False selects the path that also builds an audio processor; no overlay is passed,
            // and the clip's rotation is the orientation.
            transcode(false, clip, muxer, outputSize, e, null, bitrate, clip.rotation, inputSize, audioFormat);
            // Stopped only after transcode returns; any exception skips the stop and goes to
            // onFailure instead.
            mediaMuxer.stop();
            if (i != null) {
                // Passes the cancel flag, so the listener sees true when a() stopped the loops.
                i.onCompleted(canceled);
            }
        } catch (Exception ex) {
            if (i != null) {
                i.onFailure(ex);
            }
        } finally {
            // Release runs in every case, and its RuntimeException is ignored so it does not
            // replace the reported outcome.
            if (mediaMuxer != null) {
                try {
                    mediaMuxer.release();
                } catch (RuntimeException ignored) {
                }
            }
        }
    }

    /** Cancels a running composition; the listener then gets onCompleted(true). */
    public final void a() {
        // Only a call made while transcode is running stops it, since transcode clears the flag
        // when it starts.
        canceled = true;
    }

    // [序列组装] 初始化视频及音频处理器，驱动主管线至结束并释放资源，返回最大的输出时间戳。
    public final long transcode(boolean hasVideo, ClipInfo clipInfo, MuxerWrapper muxer, Size size, ClockSource clockSource, OverlayEffect frameCounter, int bitrate, int orientation, Size size2, MediaFormat audioFormat) throws IOException {
        // Each call resets the cancel flag and builds fresh processors.
        canceled = false;

        // [编解码器配置] H.264、30 帧、关键帧间隔 1 秒、Surface 输入
        MediaFormat videoFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, size.getWidth(), size.getHeight());
        videoFormat.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
        videoFormat.setInteger(MediaFormat.KEY_FRAME_RATE, 30);
        videoFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        videoFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        try {
            MediaExtractor extractor;
            // [管线配置] 来源类型 2：通过 Glide 同步加载位图作为视频帧源。
            if (clipInfo.type == 2) {
                Application app = AppContext.application();
                // The bitmap load blocks on get(); its ExecutionException or InterruptedException
                // is rethrown as a RuntimeException below.
                Bitmap bitmap = Glide.with(app).asBitmap().load(clipInfo.getUri()).submit().get();
                VideoComposer videoProc = new VideoComposer(bitmap, startOffset, videoFormat, muxer, rangeStart, rangeEnd);
                videoProc.setUp(clockSource, frameCounter, orientation, size, size2);
                this.videoProcessor = videoProc;
                // With true only video is pumped and audioProcessor stays null, so the end time
                // comes from video alone.
                if (hasVideo) {
                    pumpVideoOnly();
                } else {
                    // A bitmap source has no audio, so the target-format track is added directly
                    // and a PassthroughAudioProcessor covers the range.
                    muxer.addTrack(2, audioFormat);
                    this.audioProcessor = new PassthroughAudioProcessor(startOffset, audioFormat, muxer, rangeStart, rangeEnd);
                    ViewUtils.logDebug("GPUMp4Composer", "audioOutputFormat:" + audioFormat);
                    if (!audioProcessor.prepare()) {
                        IllegalArgumentException e = new IllegalArgumentException("无法支持音轨");
                        throw e;
                    }
                    pumpBothTracks();
                }
                extractor = null;
            } else {
                MediaExtractor ext = new MediaExtractor();
                ext.setDataSource(AppContext.application(), clipInfo.getSourceUri(), null);
                // findTrack returns a Triple whose first value is the track index; null ends the
                // transcode with an IllegalArgumentException.
                Triple ft = MediaUtils.findTrack(ext, true);
                if (ft == null) {
                    IllegalArgumentException e2 = new IllegalArgumentException("没有找到视频轨道");
                    throw e2;
                }
                int srcIdx = (Integer) ft.getFirst();
                ColorSource colorSource = new ColorSource(ext, startOffset, srcIdx, videoFormat, muxer, rangeStart, rangeEnd);
                // The crop region must be set before configure so the processor sees it.
                colorSource.crop = k;
                colorSource.configure(clockSource, frameCounter, orientation, size, size2);
                this.videoProcessor = colorSource;
                ext.selectTrack(srcIdx);
                // [管线拉流] 定位到起始时间后驱动处理循环。
                if (hasVideo) {
                    // Seeking to the previous sync sample starts decoding from a key frame at or
                    // before rangeStart.
                    ext.seekTo(rangeStart, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                    pumpVideoOnly();
                } else {
                    Triple at = MediaUtils.findTrack(ext, false);
                    // Audio is processed only if the source has an audio track and the clip volume
                    // is above 0; otherwise a passthrough track is used as for a bitmap.
                    if (at != null && clipInfo.volume > 0) {
                        int audioIdx = (Integer) at.getFirst();
                        MediaFormat aMeta = ext.getTrackFormat(audioIdx);
                        aMeta.getByteBuffer("csd-0");
                        ViewUtils.logDebug("GPUMp4Composer", "audioInputFormat:" + aMeta);
                        // 格式兼容、封装器已就绪且音量为 100 时直接复制音频样本，否则解码后重编码
                        if (SyncComposer.isCompatible(audioFormat, aMeta) && muxer.availableTrackIndex != -1 && muxer.mediaMuxer != null && clipInfo.volume == 100) {
                            this.audioProcessor = new SampleReader(ext, audioIdx, muxer, startOffset, rangeStart, rangeEnd, 0);
                        } else {
                            this.audioProcessor = new AudioRemixProcessor(ext, startOffset, audioIdx, audioFormat, muxer, clipInfo.volume, rangeStart, rangeEnd);
                            ViewUtils.logDebug("GPUMp4Composer", "audioOutputFormat:" + audioFormat);
                            // A clock source that also listens for audio drives the per-buffer
                            // volume in AudioRemixProcessor.step.
                            if (clockSource instanceof AudioEffectListener) {
                                ((AudioRemixProcessor) audioProcessor).audioEffectListener = (AudioEffectListener) clockSource;
                            }
                        }
                        if (!audioProcessor.prepare()) {
                            IllegalArgumentException e3 = new IllegalArgumentException("无法支持音轨");
                            throw e3;
                        }
                        // With both tracks selected the extractor interleaves them, and each
                        // processor stops reading when the next sample is the other's.
                        ext.selectTrack(audioIdx);
                    } else {
                        muxer.addTrack(2, audioFormat);
                        this.audioProcessor = new PassthroughAudioProcessor(startOffset, audioFormat, muxer, rangeStart, rangeEnd);
                        ViewUtils.logDebug("GPUMp4Composer", "audioOutputFormat:" + audioFormat);
                        if (!audioProcessor.prepare()) {
                            IllegalArgumentException e4 = new IllegalArgumentException("无法支持音轨");
                            throw e4;
                        }
                    }
                    // The seek comes after both tracks are selected so both start from the same
                    // sync point.
                    ext.seekTo(rangeStart, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                    pumpBothTracks();
                }
                extractor = ext;
            }
            // The result is the later of the video and audio end times plus 10 ms; e.g. video
            // 5,000,000 and audio 5,010,000 return 5,020,000.
            long presentationTimeUs = videoProcessor.getPresentationTimeUs();
            ViewUtils.logDebug("GPUMp4Composer", "video presentation = " + presentationTimeUs);
            TrackProcessor trackProcessor = this.audioProcessor;
            if (trackProcessor != null) {
                long audioPresentationTimeUs = trackProcessor.getPresentationTimeUs();
                ViewUtils.logDebug("GPUMp4Composer", "audio presentation = " + audioPresentationTimeUs);
                if (audioPresentationTimeUs > presentationTimeUs) {
                    presentationTimeUs = audioPresentationTimeUs;
                }
            }
            if (extractor != null) {
                extractor.release();
            }
            return presentationTimeUs + 10000L;
        } catch (ExecutionException | InterruptedException e) {
            // Only the bitmap wait's exceptions are wrapped; IOException and runtime errors pass
            // through unchanged.
            throw new RuntimeException(e);
        } finally {
            // Processors are released on success and failure alike; a RuntimeException from
            // release is swallowed so the original exception still propagates.
            try {
                if (videoProcessor != null) {
                    videoProcessor.release();
                    videoProcessor = null;
                }
                if (audioProcessor != null) {
                    audioProcessor.release();
                    audioProcessor = null;
                }
            } catch (RuntimeException e5) {
            }
        }
    }

    /**
     * [回调] 按视频处理器的位置推算合成进度。
     */
    public final float getProgress() {
        // Negative positions count as 0, and a finished processor counts as the whole range; e.g.
        // timeBase 10000, startOffset 0 and position 2,500,000 give 0.25.
        long position = Math.max(0L, videoProcessor.getPosition());
        long loopOffset = startOffset;
        return (videoProcessor.isFinished() ? (float) (loopOffset + rangeLength) : (float) (position + loopOffset)) * 1.0f / (timeBase * 1000L);
    }

    /**
     * [状态轮询] 交替推进视频与音频处理器直至两者结束，进度取两者平均；无进展时短暂休眠。
     */
    public final void pumpBothTracks() {
        long rangeLength = this.rangeLength;
        // With a non-positive range, -1 is reported once and no progress follows.
        if (rangeLength <= 0 && progressListener != null) {
            progressListener.onProgress(-1.0f);
        }
        long loopCount = 0;
        while (true) {
            boolean idle = true;
            // Both processors are stepped each pass, even when one has already finished, until
            // both are done or the composition is canceled.
            if ((!videoProcessor.isFinished() || !audioProcessor.isFinished()) && !canceled) {
                boolean stepVideo = videoProcessor.step();
                boolean stepAudio = audioProcessor.step();
                if (stepVideo || stepAudio) {
                    idle = false;
                }
                loopCount++;
                // Progress is computed every 10th pass, with audio progress built the same way as
                // getProgress.
                if (rangeLength > 0 && loopCount % 10 == 0) {
                    float progress = getProgress();
                    long audioPosition = Math.max(0L, audioProcessor.getPosition());
                    float audioProgress = (audioProcessor.isFinished() ? (float) (startOffset + rangeLength) : (float) (audioPosition + startOffset)) * 1.0f / (timeBase * 1000L);
                    float total = (progress + audioProgress) / 2.0f;
                    ViewUtils.logDebug("GPUMp4Composer", "v:" + progress + " a:" + audioProgress + " t:" + total);
                    Composer progressListener = this.progressListener;
                    if (progressListener != null) {
                        progressListener.onProgress(total);
                    }
                }
                // Sleeps 10 ms only when neither processor moved anything; an interrupt just ends
                // the sleep.
                if (idle) {
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                    }
                }
            } else {
                return;
            }
        }
    }

    /**
     * Steps the video processor alone until it finishes or is canceled, reporting getProgress
     * every 10th pass and sleeping 10 ms when a step moves nothing.
     */
    public final void pumpVideoOnly() {
        long rangeLength = this.rangeLength;
        if (rangeLength <= 0 && progressListener != null) {
            progressListener.onProgress(-1.0f);
        }
        long loopCount = 0;
        while (true) {
            boolean idle = true;
            if (videoProcessor.isFinished() || canceled) {
                return;
            }
            boolean stepVideo = videoProcessor.step();
            loopCount++;
            if (rangeLength > 0 && loopCount % 10 == 0) {
                float progress = getProgress();
                if (progressListener != null) {
                    progressListener.onProgress(progress);
                }
            }
            if (stepVideo) {
                idle = false;
            }
            if (idle) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                }
            }
        }
    }
}
