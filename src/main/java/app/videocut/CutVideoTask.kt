/*
 * Cuts the requested time ranges out of one clip into a single MP4 by copying encoded samples
 * straight from a MediaExtractor into a MediaMuxer, placing each range right after the previous
 * one. cut() drives the copy, and its outcome is reported back to this object's onCompleted or
 * onFailure because the object is set as the cutter's progressListener. An ExtractException (a
 * video track other than AVC, or a keyframe too far from a start point) makes onFailure delete the
 * partial file and rerun the same pairs through VideoMergeComposer. cancel() flags whichever of
 * the two jobs has been created.
 */
package app.videocut

import android.media.MediaExtractor
import android.media.MediaMuxer
import android.util.Pair
import android.util.Range
import core.AppContext
import render.ClockSource
import com.selletra.video.editor.R
import app.media.composer.AudioRemixProcessor as AudioTranscodeComposer
import app.media.composer.MuxerWrapper
import app.media.composer.SampleReader
import app.media.composer.Composer
import app.media.composer.TrackProcessor as TrackComposer
import composer.VideoMergeComposer
import app.permissions.logDebug
import video.compose.ExtractException
import app.volume.MediaUtils
import app.picker.ClipInfo
import app.compat.ResourceUtils
import app.callback.ExportProgress
import app.callback.Task2
import app.permissions.ViewUtils
import java.io.File
import kotlin.math.abs

// 直接复制原始采样来切割视频, 遇到ExtractException时改用合并方案
class CutVideoTask(
    private val clipInfo: ClipInfo,
    private val ranges: ArrayList<Range<Long>>,
    @JvmField val outputPath: String
) : Task2, Composer {

    /**
     * Each entry pairs the clip with one range converted to microseconds; the merge fallback in
     * onFailure reuses this list unchanged.
     */
    private val pairs = ArrayList<Pair<ClipInfo, Range<Long>>>()

    // 每个片段对应一个ClockSource
    private val segments = ArrayList<ClockSource>()

    // 总视频时长,是所有分割片段时间汇总
    private var totalDuration = 0L

    /**
     * Each call appends to pairs, segments and totalDuration, so calling it twice on the same
     * object doubles the input.
     */
    override fun cut() {
        for (range in ranges) {
            // Bounds are multiplied by 1000 into the microseconds MediaExtractor uses. Example:
            // 2000..5000 becomes 2,000,000..5,000,000.
            pairs.add(Pair.create(clipInfo, Range(range.lower * 1000, range.upper * 1000)))
            segments.add(ClockSource())
            // The sum uses the unscaled bounds, so the same range adds 3000, in the input units
            // rather than microseconds.
            totalDuration += range.upper - range.lower
        }
        val path = outputFile.absolutePath
        val cutter = Mp4OriginComposer(clipInfo, path, pairs, totalDuration)
        cutter.progressListener = this
        this.cutter = cutter
        cutter.cancelled = false
        var muxer: MediaMuxer? = null
        var extractor: MediaExtractor? = null
        try {
            muxer = MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
            try {
                // An orientation failure is ignored in release builds and rethrown only in debug
                // builds.
                muxer.setOrientationHint(clipInfo.rotation)
            } catch (e: Exception) {
                if (AppContext.isDebug()) throw e
            }
            val muxerWrapper = MuxerWrapper(muxer)
            cutter.muxer = muxerWrapper
            extractor = MediaExtractor()
            extractor.setDataSource(AppContext.getContext(), clipInfo.uri, null)
            logDebug("Mp4OriginCutter", "Mp4OriginCutter rotation=" + clipInfo.rotation)
            // 下一个片段在输出文件中的起始时间
            var presentationTime = 0L
            // Segments are written one after another, and presentationTime carries the end of each
            // one into the next.
            for (pair in cutter.inputs as List<Pair<ClipInfo, Range<Long>>>) {
                val range = pair.second
                // A missing video track raises a plain RuntimeException, which goes to onFailure
                // without the merge fallback.
                val videoTrack = MediaUtils.findTrack(extractor, true)
                    ?: throw RuntimeException("\u6ca1\u6709\u627e\u5230\u89c6\u9891\u8f68\u9053\uff0c\u4e0d\u662f\u89c6\u9891\u6587\u4ef6")
                val videoIndex = videoTrack.first
                val mime = videoTrack.second
                extractor.selectTrack(videoIndex)
                if (mime != "video/avc") {
                    throw ExtractException("video mime\u4e0d\u662favc\u683c\u5f0f\uff0c\u9700\u8981\u91c7\u7528\u7f16\u89e3\u7801\u65b9\u6848")
                }
                var start = range.lower
                var end = range.upper
                val duration = end - start
                if (start > 0L) {
                    // Copying has to begin on a sync frame, so the start moves to the closest
                    // keyframe.
                    extractor.seekTo(start, MediaExtractor.SEEK_TO_CLOSEST_SYNC)
                    val sampleTime = extractor.sampleTime
                    val diff = abs(sampleTime - start)
                    // 关键帧离起始位置太远时无法直接复制
                    if (diff >= 500000L) {
                        throw ExtractException(
                            "Mp4OriginComposer\u65b9\u6848\uff0c\u539f\u59cb\u65f6\u95f4\u8303\u56f4\uff1a${start} - ${end}" +
                                "\uff0cseek\u4e4b\u540e\u7684\u5b9e\u9645\u4f4d\u7f6e${sampleTime}" +
                                " \u548c\u8d77\u59cb\u4f4d\u7f6e\u76f8\u5dee\uff1a${diff}" +
                                "\u5fae\u79d2\uff0c\u8d85\u8fc7\u9608\u503c\uff1a500000\u5fae\u79d2\uff0c\u9700\u8981\u91c7\u7528\u5176\u4ed6\u65b9\u6848"
                        )
                    }
                    // The segment keeps its length but shifts to the keyframe. Example: start
                    // 3,200,000 with the keyframe at 3,000,000 gives diff 200,000, below the
                    // limit, so the segment becomes 3,000,000..3,000,000+duration.
                    end = sampleTime + duration
                    start = sampleTime
                }
                val video = SampleReader(extractor, videoIndex, muxerWrapper, presentationTime, start, end, 1)
                val audioTrack = MediaUtils.findTrack(extractor, false)
                val audio: TrackComposer?
                if (audioTrack != null && clipInfo.hasAudio()) {
                    muxerWrapper.hasAudioTrack = true
                    val audioIndex = audioTrack.first
                    val audioFormat = audioTrack.third
                    extractor.selectTrack(audioIndex)
                    // Seeking again after the audio track is selected puts both selected tracks at
                    // the adjusted start.
                    extractor.seekTo(start, MediaExtractor.SEEK_TO_CLOSEST_SYNC)
                    muxerWrapper.addTrack(2, audioFormat)
                    // Audio samples are copied as they are when the muxer accepts them; otherwise
                    // they are re-encoded with an AAC format built from the source format.
                    audio = if (muxerWrapper.canWriteAudio()) {
                        SampleReader(extractor, audioIndex, muxerWrapper, presentationTime, start, end, 0)
                    } else {
                        val format = Mp4OriginComposer.createAacFormat(audioFormat)
                        AudioTranscodeComposer(extractor, presentationTime, audioIndex, format, muxerWrapper, 100, start, end)
                    }
                    audio.prepare()
                } else {
                    audio = null
                }
                // MediaMuxer accepts no new tracks once started, so this call comes after the
                // audio track is added.
                muxerWrapper.startIfNeeded()
                if (audio != null) {
                    cutter.drainBoth(video, audio)
                } else {
                    cutter.drainVideo(video)
                }
                // A 10,000 µs gap follows the last video frame. The next segment starts at the
                // later of this point and the audio end. Example: video last at 4,990,000 gives
                // 5,000,000; audio ending at 5,020,000 moves the start to 5,020,000.
                val videoEnd = video.lastPresentationTimeUs + 10000L
                logDebug("OriginCutMiddleComposer", "video presentation = $videoEnd")
                if (audio != null) {
                    presentationTime = audio.presentationTimeUs
                    logDebug("OriginCutMiddleComposer", "audio presentation = $presentationTime")
                    if (presentationTime <= videoEnd) {
                        presentationTime = videoEnd
                    }
                } else {
                    presentationTime = videoEnd
                }
                // The audio reader is released for each segment, while the shared extractor stays
                // open until the finally block.
                audio?.release()
            }
            try {
                muxer.stop()
            } catch (e: Exception) {
                AppContext.isDebug()
            }
            // Completion is reported even after a cancel; onCompleted then deletes the output.
            cutter.progressListener?.onCompleted(cutter.cancelled)
        } catch (e: Exception) {
            // Any failure, including ExtractException, goes through the listener, which is this
            // object, to trigger the fallback.
            cutter.progressListener?.onFailure(e)
        } finally {
            try {
                extractor?.release()
                muxer?.release()
            } catch (e: Exception) {
                if (AppContext.isDebug()) throw e
            }
        }
    }

    /**
     * Built once on first access without locking, so every callback reads and deletes the same
     * File.
     */
    private val outputFile by lazy(LazyThreadSafetyMode.NONE) { app.callback.CutCallbackAdapter(this, 7).invoke() as File }

    /**
     * Set in cut(); cancel() checks isInitialized because it may run before cut().
     */
    private lateinit var cutter: Mp4OriginComposer

    private lateinit var mergeTask: VideoMergeComposer

    /**
     * Holds the highest fraction reported so far.
     */
    private var progress = 0f

    override fun onProgress(p: Float) {
        ViewUtils.logDebug("CutVideo", "progress = $p,  totalTime=$totalDuration")
        if (p > progress) {
            progress = p
        }
        // p is scaled by 100 before it is reported, so 0.25 is reported as 25.
        ExportProgress.instance.notifyProgress(100 * p, ResourceUtils.getString(R.string.advance_cut), outputFile.absolutePath)
        ViewUtils.logDebug("CutterActivity", "GPUVideoMergeComposer progress:" + p)
    }

    override fun onCompleted(cancelled: Boolean) {
        ExportProgress.instance.notifyComplete(cancelled, outputFile.absolutePath)
        if (cancelled) {
            // A cancelled export leaves no partial output file behind.
            outputFile.delete()
        }
    }

    override fun onFailure(e: Exception) {
        e.printStackTrace()
        // The partial file is removed first so the merge fallback writes a fresh file to the same
        // path.
        outputFile.delete()
        if (e is ExtractException) {
            val merge = VideoMergeComposer(totalDuration, pairs, outputFile.absolutePath, null, null, !clipInfo.hasAudio())
            merge.mode = 0
            // Progress, completion and failure of the merge come back to this same object.
            merge.listener = this
            mergeTask = merge
            merge.start()
        } else {
            // Any other failure ends the export with no fallback.
            ExportProgress.instance.notifyComplete(false)
            ViewUtils.logDebug("CutVideoMerge", "onFailed:$e")
        }
    }

    override fun cancel() {
        // Both jobs may exist after a fallback, so each is flagged separately.
        if (::mergeTask.isInitialized) {
            mergeTask.worker?.isCanceled = true
            mergeTask.isCanceled = true
        }
        if (::cutter.isInitialized) {
            cutter.cancelled = true
        }
    }

}
