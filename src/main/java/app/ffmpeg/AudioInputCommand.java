package app.ffmpeg;

import app.picker.ClipInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;
import java.util.Locale;

import model.Segment;

/**
 * Appends the inputs and the audio/video filter graph of two ffmpeg jobs, chosen by kind.
 * <ul>
 * <li>kind 0, speed segments (input path, segments, with audio): each segment's range is cut and
 * played at its own speed (setpts, atempo), and the parts are joined.</li>
 * <li>kind 1, add audio (video clip, sound clip, copy the video stream): the sound's chosen range,
 * at its volume, loops under the whole video, alone or mixed with the video's own sound when that
 * is kept (volume above 0).</li>
 * </ul>
 * The output options come after these arguments (FfmpegCommands.buildBaseArgs).
 */
public final class AudioInputCommand implements Function1<List<String>, Unit> {
    public final Object first;
    public final Object second;
    public final boolean flag;
    public final int kind;

    public AudioInputCommand(Object first, Object second, boolean flag, int kind) {
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.kind = kind;
    }

    private static String seconds(double ms) {
        return String.format(Locale.US, "%.3f", ms / 1000.0);
    }

    /** atempo takes factors from 0.5 to 100, so slower speeds are chained halvings. */
    private static String atempo(float speed) {
        StringBuilder builder = new StringBuilder();
        float rest = speed;
        while (rest < 0.5F) {
            builder.append("atempo=0.5,");
            rest /= 0.5F;
        }
        builder.append("atempo=").append(rest);
        return builder.toString();
    }

    @Override
    public Unit invoke(List<String> cmd) {
        switch (kind) {
            case 0: {
                String input = (String) first;
                List<Segment> segments = (List<Segment>) second;
                boolean withAudio = flag;
                cmd.add("-i");
                cmd.add(input);
                StringBuilder filter = new StringBuilder();
                StringBuilder joins = new StringBuilder();
                int index = 0;
                for (Segment segment : segments) {
                    Object speedValue = segment.speed;
                    // Segments without a speed play at normal speed.
                    float speed = speedValue == null ? 1.0F : ((Number) speedValue).floatValue();
                    String range = "start=" + seconds(segment.start) + ":end=" + seconds(segment.end);
                    filter.append("[0:v]trim=").append(range).append(",setpts=(PTS-STARTPTS)/").append(speed)
                            .append("[v").append(index).append("];");
                    joins.append("[v").append(index).append("]");
                    if (withAudio) {
                        filter.append("[0:a]atrim=").append(range).append(",asetpts=PTS-STARTPTS,")
                                .append(atempo(speed)).append("[a").append(index).append("];");
                        joins.append("[a").append(index).append("]");
                    }
                    index++;
                }
                filter.append(joins).append("concat=n=").append(index).append(":v=1:a=")
                        .append(withAudio ? 1 : 0).append(withAudio ? "[outv][outa]" : "[outv]");
                cmd.add("-filter_complex");
                cmd.add(filter.toString());
                cmd.add("-map");
                cmd.add("[outv]");
                if (withAudio) {
                    cmd.add("-map");
                    cmd.add("[outa]");
                } else {
                    cmd.add("-an");
                }
                return Unit.INSTANCE;
            }
            default: {
                ClipInfo video = (ClipInfo) first;
                ClipInfo sound = (ClipInfo) second;
                kotlin.Pair<Long, Long> range = sound.getRange();
                cmd.add("-i");
                cmd.add(video.getPath());
                cmd.add("-i");
                cmd.add(sound.getPath());
                cmd.add("-filter_complex");
                // The added sound is set to its volume, cut to its range and looped without end.
                String added = "[1:a]volume=" + sound.getVolume() / 100.0F
                        + ",atrim=start=" + seconds(range.getFirst()) + ":end=" + seconds(range.getSecond())
                        + ",asetpts=PTS-STARTPTS,aloop=loop=-1:size=2e+09";
                if (video.getVolume() > 0 && video.hasAudio()) {
                    // Mixed with the video's own sound; duration=first ends with the video.
                    cmd.add(added + "[ea];[0:a]volume=" + video.getVolume() / 100.0F
                            + "[oa];[oa][ea]amix=inputs=2:dropout_transition=2:duration=first[aout]");
                } else {
                    cmd.add(added + "[aout]");
                }
                cmd.add("-map");
                cmd.add("0:v:0");
                cmd.add("-map");
                cmd.add("[aout]");
                // The looped sound never ends on its own, so the output ends with the video.
                cmd.add("-shortest");
                return Unit.INSTANCE;
            }
        }
    }
}
