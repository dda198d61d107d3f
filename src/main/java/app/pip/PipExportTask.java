/*
 * Builds and runs an ffmpeg command that renders the picture-in-picture video. Clips 0 and 1 are
 * inputs whose audio is trimmed, volume-scaled and mixed. An optional third clip adds audio only,
 * cut to the export length. ClipTimelineBuilder appends the video part of the same filter graph.
 * The audio flags of the first two clips pick one of four mixing layouts and the matching "-map"
 * or "-an". The command is encoded with libx264 at the chosen bitrate and size, and temporary
 * files are cleared afterwards.
 */
package app.pip;

import android.graphics.Point;
import android.net.Uri;
import android.util.Size;

import com.selletra.video.editor.R;

import java.io.File;
import java.util.List;

import app.callback.ExportTask;
import app.compat.ResourceUtils;
import app.documents.MediaPaths;
import app.ffmpeg.FfmpegCommands;
import app.picker.ClipInfo;
import app.volume.MediaUtils;

import app.builders.GrowableList;

import collections.ListFactory;

import talreto.ClipTimelineBuilder;

import kotlin.Pair;
import kotlin.Triple;

import utils.MathUtils;

public final class PipExportTask extends ExportTask {
    public final float alpha;
    public final Size resSize1x1;
    public final Size resSize1x2;
    public final Size resSize1x3;
    public final long time;
    public final List<ClipInfo> videoList;
    public final int vw;
    public final String name;
    public final Point point;

    public PipExportTask(String name, List videoList, long time, Size resSize1x1, Size resSize1x2, Size resSize1x3, int vw, Point point, float alpha) {
        this.name = name;
        this.videoList = videoList;
        this.time = time;
        this.resSize1x1 = resSize1x1;
        this.resSize1x2 = resSize1x2;
        this.resSize1x3 = resSize1x3;
        this.vw = vw;
        this.point = point;
        this.alpha = alpha;
    }

    @Override
    public final void run() {
        Uri tempVideoUri = MediaPaths.videoUri;
        File pipDir = MediaPaths.pipDir;
        String path = MathUtils.createOutputFile(this.name, "mp4", pipDir, MediaPaths.moviesDir + "/PIP").getAbsolutePath();
        List<ClipInfo> list = this.videoList;
        // The three sizes are the scaled crop, the scaled frame and the output size, in that
        // order.
        Triple videoAndLayoutInfo = new Triple(this.resSize1x1, this.resSize1x2, this.resSize1x3);
        float alpha = this.alpha;
        Point point = this.point;
        ClipTimelineBuilder filterBuilder = new ClipTimelineBuilder(videoAndLayoutInfo, list, alpha, point);
        GrowableList args = new GrowableList(10);
        ClipInfo clipInfo = list.get(0);
        ClipInfo clipInfo2 = list.get(1);
        boolean hasAudio1 = clipInfo.hasAudio();
        // These two flags choose which audio chains are built and which output label is mapped.
        boolean hasAudio2 = clipInfo2.hasAudio();
        args.add("-y");
        args.add("-hide_banner");
        // Inputs are added in list order, so input n in the filter labels ("[n:a]") is list
        // position n.
        for (ClipInfo selectedVideo : list) {
            args.add("-i");
            selectedVideo.getClass();
            args.add(selectedVideo.getPath());
        }
        args.add("-filter_complex");
        // An optional third input only contributes audio
        ClipInfo clipInfo3 = list.size() == 3 ? list.get(2) : null;
        StringBuilder sb = new StringBuilder();
        String str = "start=" + MediaUtils.formatSeconds(list.get(0).getStartMs());
        // ":end=" is added only when the trim end differs from the full duration; an untrimmed end
        // leaves only "start=".
        if (list.get(0).getEndMs() != list.get(0).duration) {
            str = str + ":end=" + MediaUtils.formatSeconds(list.get(0).getEndMs());
        }
        StringBuilder sb2 = new StringBuilder("atrim=");
        sb2.append(str);
        // asetpts resets the timestamps so the trimmed audio starts at zero.
        sb2.append(",asetpts=PTS-STARTPTS,");
        String string = sb2.toString();
        String str2 = "start=" + MediaUtils.formatSeconds(list.get(1).getStartMs());
        if (list.get(1).getEndMs() != list.get(1).duration) {
            str2 = str2 + ":end=" + MediaUtils.formatSeconds(list.get(1).getEndMs());
        }
        StringBuilder sb3 = new StringBuilder("atrim=");
        sb3.append(str2);
        sb3.append(",asetpts=PTS-STARTPTS,");
        String string2 = sb3.toString();
        // time is the longest trimmed video duration computed in PipClickListener.
        long time = this.time;
        long audioEnd = 0;
        long audioStart = 0;
        if (clipInfo3 != null) {
            Pair range = clipInfo3.getTrimRange();
            audioStart = ((Number) range.getFirst()).longValue();
            // The third track runs from its trim start for at most time, capped at its trim end.
            // For example, range 1000–20000 with time 8000 gives 1000–9000, while range 1000–5000
            // gives 1000–5000.
            audioEnd = Math.min(audioStart + time, ((Number) range.getSecond()).longValue());
        }
        if (hasAudio1 && hasAudio2) {
            // Volumes are stored as percentages, so 80 becomes 0.8.
            sb.append("[0:a]" + string + "volume=" + (clipInfo.volume / 100.0f) + "[a0];[1:a]" + string2 + "volume=" + (clipInfo2.volume / 100.0f) + "[a1];");
            if (clipInfo3 == null) {
                // The mix has no output label and no "-map" is added for this case, so ffmpeg
                // selects the unlabeled filter output itself.
                sb.append("[a0][a1]amix=inputs=2:dropout_transition=2;");
            } else {
                // Milliseconds are converted to seconds here, so 1000 becomes 1.0.
                sb.append("[2:a]volume=" + (clipInfo3.volume / 100.0f) + ",atrim=start=" + ((audioStart * 1.0f) / 1000) + ":end=" + ((audioEnd * 1.0f) / 1000) + "[a2];[a0][a1][a2]amix=inputs=3:dropout_transition=3;");
            }
        }
        if (hasAudio1 && !hasAudio2) {
            sb.append("[0:a]" + string + "volume=" + (clipInfo.volume / 100.0f) + "[a0];");
            if (clipInfo3 != null) {
                // The mix is relabelled "[a0]" so the later "-map [a0]" picks it up whether or not
                // a third track exists; the "[a1]" branch below works the same way.
                sb.append("[2:a]volume=" + (clipInfo3.volume / 100.0f) + ",atrim=start=" + ((audioStart * 1.0f) / 1000) + ":end=" + ((audioEnd * 1.0f) / 1000) + "[a2];[a0][a2]amix=inputs=2:dropout_transition=2[a0];");
            }
        }
        if (!hasAudio1 && hasAudio2) {
            sb.append("[1:a]" + string2 + "volume=" + (clipInfo2.volume / 100.0f) + "[a1];");
            if (clipInfo3 != null) {
                sb.append("[2:a]volume=" + (clipInfo3.volume / 100.0f) + ",atrim=start=" + ((audioStart * 1.0f) / 1000) + ":end=" + ((audioEnd * 1.0f) / 1000) + "[a2];[a1][a2]amix=inputs=2:dropout_transition=2[a1];");
            }
        }
        if (!hasAudio1 && !hasAudio2 && clipInfo3 != null) {
            // Neither video has audio, so only the third track feeds the output as "[a2]".
            sb.append("[2:a]volume=" + (clipInfo3.volume / 100.0f) + ",atrim=start=" + ((audioStart * 1.0f) / 1000) + ":end=" + ((audioEnd * 1.0f) / 1000) + "[a2];");
        }
        // The video chain is appended after the audio chains, in the same filter_complex argument.
        filterBuilder.invoke(sb);
        args.add(sb.toString());
        if (hasAudio1 && !hasAudio2) {
            args.add("-map");
            args.add("[a0]");
        }
        if (!hasAudio1 && hasAudio2) {
            args.add("-map");
            args.add("[a1]");
        }
        if (!hasAudio1 && !hasAudio2) {
            if (clipInfo3 != null) {
                args.add("-map");
                args.add("[a2]");
            } else {
                // With no audio in any clip, the output is written without an audio stream.
                args.add("-an");
            }
        }
        args.add("-c:v");
        args.add("libx264");
        args.add("-s");
        args.add(this.resSize1x3.getWidth() + ":" + this.resSize1x3.getHeight());
        args.add("-b:v");
        // vw is the bitrate chosen in the convert dialog.
        args.add(String.valueOf(this.vw));
        args.add("-preset");
        args.add("ultrafast");
        args.add("-vsync");
        // In ffmpeg, "-vsync 2" means variable frame rate output.
        args.add("2");
        args.add(path);
        // The longest duration, the output path and the localized picture_in_picture title are
        // passed along with the arguments.
        FfmpegCommands.runCommand(ListFactory.build(args), ResourceUtils.formatString(R.string.picture_in_picture), time, path, "PIP");
        Uri tempVideoUri2 = MediaPaths.videoUri;
        // Temporary files are cleared only after runCommand returns.
        MediaPaths.clearTempFiles();
    }
}
