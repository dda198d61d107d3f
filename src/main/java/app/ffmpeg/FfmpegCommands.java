/*
 * Builds ffmpeg argument lists for export jobs and runs them through ResourceUtils.createCommand.
 * Single-input jobs pass a Function1 that writes their input arguments into buildBaseArgs, which
 * wraps them with flags, codec options and the output path. runCommand then executes the list and
 * reports the outcome to ExportProgress and analytics. mergeVideos builds a whole filter graph
 * whose labels refer to inputs by position, so the order in which it adds -i arguments must match
 * the indices the graph uses.
 */
package app.ffmpeg;

import android.util.Size;

import androidx.annotation.NonNull;

import app.analytics.FirebaseHelper;
import app.builders.GrowableList;
import app.callback.ExportProgress;
import collections.ListFactory;
import app.compat.ResourceUtils;
import kotlin.jvm.functions.Function1;
import app.image.ImageSizeCalculator;
import kotlin.Unit;
import app.merger.ui.QualityLevel;
import app.merger.ui.SequenceEntity;
import app.merger.ui.SequenceTextOverlay;
import app.merger.ui.SequenceTextOverlayAsset;
import app.permissions.ViewUtils;
import app.picker.ClipInfo;

import text.StringUtils;
import app.volume.MediaUtils;

import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.selletra.video.editor.R;
import com.google.protobuf.f3_2;

import java.io.File;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

public final class FfmpegCommands {

    public static void extractVideo(
            String from, String to, long startMs,
            long endMs, Size size,
            int bitrate, boolean withAudio
    ) {
        // withAudio is passed as buildBaseArgs' copyVideo, and endMs - startMs is the duration
        // handed to runCommand.
        runCommand(buildBaseArgs(to, size, bitrate, withAudio, new TrimVideoCommand(from, startMs, endMs)),
                ResourceUtils.formatString(R.string.mute),
                endMs - startMs,
                to, "Extract_Video");
    }


    public static void mergeVideos(
            ArrayList<SequenceEntity> videos, ClipInfo audio, String output,
            long duration, Size size, QualityLevel quality, String bgColor, String logo, List<SequenceTextOverlayAsset> assets
    ) {
        String color = (bgColor == null) ? "black" : bgColor;
        int width = size.getWidth();
        int height = size.getHeight();
        float durationS = (float) duration / 1000.0f;


        //region 输入参数

        GrowableList args = new GrowableList(10);
        args.add("-y");
        args.add("-hide_banner");

        // step tracks the ffmpeg input index of the next -i. Clips come first, so a clip's input
        // index equals its position in videos.
        int step = 0;
        ArrayList<Integer> nullAudios = new ArrayList<>();
        for (SequenceEntity item : videos) {

            args.add("-i");
            ClipInfo path = item.mediaEntity;
            ImageSizeCalculator.prepare(path);
            args.add(path.getPath());
            if (!path.hasAudio()) nullAudios.add(step);
            step++;
        }


        // Each overlay image is looped as a still stream and cut with -t to the total duration.
        // These inputs occupy indices from videos.size() onward, which the overlay chain below
        // relies on.
        for (SequenceTextOverlayAsset asset : assets) {
            args.add("-loop");
            args.add("1");
            args.add("-t");
            args.add(String.valueOf(durationS));
            args.add("-i");
            args.add(asset.filePath);
            step++;
        }

        // 背景音乐输入流的索引
        int audioStep = step;
        if (audio != null) {
            args.add("-i");
            ImageSizeCalculator.prepare(audio);
            args.add(audio.getPath());
            step++;
        }

        int logoStep = -999;
        if (logo != null) {
            args.add("-i");
            args.add(logo);
            logoStep = step;
            step++;
        }

        LinkedHashMap<Integer, Integer> nullMaps = new LinkedHashMap<>();
        {
            int temp = 0;

            // Each clip without audio gets a silent anullsrc input lasting the clip's getDuration,
            // added after all other inputs so concat still receives an audio stream per segment.
            // Example: with three clips, clip 1 silent, music present and no overlays or logo,
            // step is 4 here, so nullMaps maps 1 to input 4.
            for (Integer index : nullAudios) {
                args.add("-f");
                args.add("lavfi");
                args.add("-t");
                args.add(String.valueOf(videos.get(index).mediaEntity.getDuration() / 1000f));
                args.add("-i");
                args.add("anullsrc");
                nullMaps.put(index, step + temp);
                temp++;
            }
        }


        final String finalVideoLabel;
        //endregion

        //region 滤镜
        args.add("-filter_complex");
        StringBuilder filter = new StringBuilder();

        // The logo is scaled to the output size and split into one copy per clip, labelled bg0
        // onward, because each filter label can be consumed only once.
        if (logo != null) {
            filter.append("[" + logoStep + ":v]scale=" + width + ":" + height + ",split=" + videos.size());
            for (int i = 0, len = videos.size(); i < len; i++) {
                filter.append("[bg" + i + "]");
            }
            filter.append(";");
        }

        for (int index = 0, len = videos.size(); index < len; index++) {

            SequenceEntity item = videos.get(index);

            //region 滤镜链
            String videoFilter = "";
            long fadeInMs = item.fadeInMs;
            // Fade-out starts fadeOutMs before the clip's getDuration. A 10000 ms clip with a 2000
            // ms fade-out gives st=8.0:d=2.0.
            if (fadeInMs > 0) {
                videoFilter += "fade=t=in:st=0:d=" + (fadeInMs / 1000f) + ",";
            }
            long fadeOutMs = item.fadeOutMs;
            if (fadeOutMs > 0) {
                videoFilter += ("fade=t=out:st=" + ((item.mediaEntity.getDuration() - item.fadeOutMs) / 1000f) + ":d=" + (fadeOutMs / 1000f) + ",");
            }

            var start = "start=" + MediaUtils.formatSeconds(item.mediaEntity.getStartMs());
            // end is written only when the trim end differs from durationMs, so a trim running to
            // that length has no end bound.
            if (item.mediaEntity.getEndMs() != item.mediaEntity.durationMs()) {
                start += (":end=" + MediaUtils.formatSeconds(item.mediaEntity.getEndMs()));
            }


            var v = "trim=" + start + ",setpts=PTS-STARTPTS";

            ClipInfo clip = item.mediaEntity;
            float durS = clip.durationMs() / 1000.0F;
            // For clips whose type is 2, the trim is replaced: one frame is looped without limit
            // at 30 fps and cut to durationMs seconds.
            if (clip.type == 2) {
                v = "loop=-1:size=1:start=0,fps=30,trim=duration=" + durS + ",setpts=PTS-STARTPTS";
            }


            // With a logo, the clip is shrunk to fit width by height and centred over its bg copy.
            // Without one, it is shrunk the same way and padded to the full frame with color. Both
            // paths end in the label v plus the clip's position.
            if (logo != null) {
                filter.append("[" + index + ":v:0]" + v);

                filter.append("," + videoFilter + "scale=" + width + ":" + height
                        + ":force_original_aspect_ratio=decrease[s" + index + "];"
                        + "[bg" + index + "][s" + index + "]overlay=(W-w)/2:(H-h)/2[v" + index + "];");
            } else {
                filter.append("[" + index + ":v:0]" + v + "," + videoFilter + "scale=" + width + ":" + height
                        + ":force_original_aspect_ratio=decrease,pad=" + width + ":" + height
                        + ":(ow-iw)/2:(oh-ih)/2:color=" + color + "[v" + index + "];");
            }

        }

        ArrayList<String> joins = new ArrayList<>();
        for (int index = 0, videosLength = videos.size(); index < videosLength; index++) {
            SequenceEntity item = videos.get(index);
            // A clip without audio reads the silent input found in nullMaps, so its audio label
            // carries that input's index rather than the clip's position.
            Integer realIndex = item.mediaEntity.hasAudio() ? Integer.valueOf(index) : nullMaps.get(index);
            String audioTrim = "atrim=" + "start=" + MediaUtils.formatSeconds(item.mediaEntity.getStartMs());
            ClipInfo mediaEntity = item.mediaEntity;
            if (mediaEntity.getEndMs() != mediaEntity.durationMs()) {
                audioTrim += ":end=" + MediaUtils.formatSeconds(item.mediaEntity.getEndMs());
            }

            audioTrim += ",asetpts=PTS-STARTPTS,";

            // volume is a percentage, so 80 becomes 0.8.
            filter.append("[" + realIndex + ":a:0]" + audioTrim + "volume=" + (item.mediaEntity.volume / 100f) + "[a" + realIndex + "];");
            joins.add("[v" + index + "][a" + realIndex + "]");

        }

        // concat needs each segment's video and audio pair in clip order, so the pairs are written
        // in the order of videos.
        for (String join : joins) {
            filter.append(join);
        }

        filter.append("concat=n=" + videos.size() + ":v=1:a=1:unsafe=1[outv][outa]");


        // The music is trimmed to its trim range, looped without limit and mixed with the
        // concatenated audio. duration=first ends the mix with that audio, and the result takes
        // over the outa label.
        if (audio != null) {
            var trim = audio.getTrimRange();
            var startMs = ((Number) trim.getFirst()).longValue();
            var endMs = ((Number) trim.getSecond()).longValue();

            filter.append(";[" + audioStep + ":a]volume=");

            filter.append(audio.volume / 100F).append(",atrim=start=").append(startMs * 1.0F / 1000).append(":end=").append(endMs * 1.0F / 1000).append(",aloop=loop=-1:size=2e+09[ea];[outa][ea]amix=inputs=2:dropout_transition=2:duration=first[outa]");
        }
        String candidateFinalLabel = "[outv]";
        int idx = 0;
        for (SequenceTextOverlayAsset asset : assets) {
            // 每次迭代获取前一个输入标签：如果是第一个，就用[outv]，否则用上一个文本混合的结果。
            String currentInputLabel = candidateFinalLabel;
            // 创建当前文本混合的输出标签。
            String currentOutputLabel = "[outv_text" + idx + "]";
            // The image input index is videos.size() plus idx, matching the order in which overlay
            // inputs were added after the clips. Its times become seconds for the enable window,
            // so 1500 ms gives 1.5.
            SequenceTextOverlay overlay = asset.overlay;
            float startS = (float) overlay.startTimeMs / 1000.0F;
            float endS = (float) overlay.endTimeMs / 1000.0F;

            // 将透明背景的图片覆盖到视频上，并设置时间范围。
            filter.append(";[" + (videos.size() + idx) + ":v]format=rgba[text_overlay" + idx // 确保PNG也是rgba格式
                    + "];" + currentInputLabel + "[text_overlay" + idx // 视频层输入 + 当前文本PNG层输入
                    + "]overlay=0:0" // 假设PNG覆盖整个画布
                    + ":shortest=1:eof_action=pass" // 确保overlay持续到视频结束
                    + ":enable='between(t," + startS + "," + endS + ")'" // 控制显示时间
                    + currentOutputLabel
            );
            candidateFinalLabel = currentOutputLabel;
            idx++;
        }
        args.add(filter.toString());
        //endregion

        finalVideoLabel = (!assets.isEmpty()) ? "[outv_text" + (assets.size() - 1) + "]" : "[outv]";

        //region 输出
        args.add("-map");
        args.add(finalVideoLabel);
        args.add("-map");
        args.add("[outa]");
        args.add("-s");
        args.add(width + ":" + height);

        args.add("-c:v");
        args.add("libx264");
        int crf;
        // CRF follows the quality ordinal: 0 gives 20, 1 gives 25 and 2 gives 30. With libx264, a
        // lower CRF means higher quality and larger files. Any other ordinal calls f3_2.b() and
        // returns before the command runs.
        switch (quality.ordinal()) {
            case 0:
                crf = 20;
                break;
            case 1:
                crf = 25;
                break;
            case 2:
                crf = 30;
                break;
            default:
                f3_2.b();
                return;
        }

        args.add("-crf");
        args.add(String.valueOf(crf));
        args.add("-preset");
        args.add("ultrafast");

        args.add("-vsync");
        args.add("2");

        args.add(output);
        //endregion
        runCommand(ListFactory.build(args), ResourceUtils.formatString(R.string.video_merge), duration, output, "Merge");
    }

    /**
     * 将 mergeVideos 或者 buildBaseArgs 创建的命令行执行起来
     */
    public static boolean runCommand(@NonNull AbstractList<String> command, String title, long duration, String output, String tag) {
        var cmdArray = command.toArray(new String[0]);
        ViewUtils.logDebug("ffmpeg-kit", "executeCommand:" + Arrays.toString(cmdArray) + " duration:" + duration);
        // The logger receives the title, the output's directory (the text before its last slash)
        // and the duration.
        FFmpegKitConfig.h = new ExecutionLogger(title, StringUtils.substringBeforeLast(output, "/"), duration);
        ViewUtils.logDebug("FFmpegHelper", "FFmpeg执行开始：command=" + Arrays.toString(cmdArray));
        FFmpegCommandHolder session = ResourceUtils.createCommand(cmdArray);
        var resultCode = session.returnCode.value;
        // Only code 0 returns true and reports success. Every other code deletes any partial
        // output and reports completion with the failure flag set. 255 is logged as a user cancel
        // and sends no analytics event.
        if (resultCode == 0) {
            ExportProgress.Companion.notifyComplete(false, output);
            ViewUtils.logDebug("ffmpeg-kit", "Command execution completed successfully.");
            FirebaseHelper.logEvent("FF_" + tag + "_Success");
        } else if (resultCode == 255) {
            File file = new File(output);
            if (file.exists()) {
                file.delete();
            }
            ExportProgress.Companion.notifyComplete(true, output);
            ViewUtils.logDebug("ffmpeg-kit", "Command execution cancelled by user.");
        } else {
            File file = new File(output);
            if (file.exists()) {
                file.delete();
            }
            ExportProgress.Companion.notifyComplete(true, output);
            FirebaseHelper.logEvent("FF_" + tag + "_Failure_" + StringUtils.substringBeforeLast(output, "."));
            ViewUtils.logDebug("ffmpeg-kit", String.format("Command execution failed with resultCode=%d and output=%s.", resultCode, session.getOutput()));
        }
        return resultCode == 0;
    }

    public static void addAudio(ClipInfo video, String to, @NonNull ClipInfo sound, boolean currentSound, Size size, int bitrate, long duration) {
        String title = ResourceUtils.formatString(R.string.add_audio);
        // currentSound goes both to AudioInputCommand and to buildBaseArgs' copyVideo. When it is
        // true, the video stream is copied and size and bitrate are unused.
        runCommand(buildBaseArgs(to, size, bitrate, currentSound, new AudioInputCommand(video, sound, currentSound, 1)), title, duration, to, "Add_Audio");
    }

    /**
     * @param outputPath 输出路径
     * @param size       尺寸
     * @param bitrate    比特率
     * @param copyVideo  是否复制视频
     * @param extra      补充的输入参数
     * @return command array
     */
    public static ArrayList<String> buildBaseArgs(String outputPath, Size size, int bitrate, boolean copyVideo, Function1<? super List<String>, Unit> extra) {
        var cmd = new ArrayList<String>();
        cmd.add("-y");
        cmd.add("-hide_banner");
        // extra runs right after the global flags, so its input arguments come before all output
        // options. With copyVideo, only -c:v copy is added. Otherwise it adds -s (when size is
        // non-null), libx264 and the -b:v bitrate. -preset and the output path are added in both
        // cases.
        extra.invoke(cmd);
        if (copyVideo) {
            cmd.add("-c:v");
            cmd.add("copy");
        } else {
            if (size != null) {
                cmd.add("-s");
                cmd.add(size.getWidth() + ":" + size.getHeight());
            }

            cmd.add("-c:v");
            cmd.add("libx264");

            cmd.add("-b:v");
            cmd.add(String.valueOf(bitrate));
        }

        cmd.add("-preset");
        cmd.add("ultrafast");

        cmd.add(outputPath);
        return cmd;
    }


    /**
     * Maps result codes like runCommand, but with no progress notification, logger or file
     * cleanup. Its failure event carries only the tag.
     */
    public static boolean runSimpleCommand(ArrayList<String> cmd, String tag) {
        ViewUtils.logDebug("ffmpeg-kit", "executeCommand:" + Arrays.toString(cmd.toArray(new String[0])));
        FFmpegCommandHolder session = ResourceUtils.createCommand(cmd.toArray(new String[0]));
        var resultCode = session.returnCode.value;
        if (resultCode == 0) {
            ViewUtils.logDebug("ffmpeg-kit", "Command execution completed successfully.");
            FirebaseHelper.logEvent("FF_" + tag + "_Success");
        } else if (resultCode == 255) {
            ViewUtils.logDebug("ffmpeg-kit", "Command execution cancelled by user.");
        } else {
            FirebaseHelper.logEvent("FF_" + tag + "_Failure");
            ViewUtils.logDebug("ffmpeg-kit", String.format("Command execution failed with resultCode=%d and output=%s.", resultCode, session.getOutput()));
        }
        return resultCode == 0;
    }
}
