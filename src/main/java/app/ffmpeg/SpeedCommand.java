/*
 * Appends input seeking, the input and, for any speed other than 1, a filter that rescales video
 * timestamps and optionally the audio tempo.
 */
package app.ffmpeg;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import java.util.List;

public final class SpeedCommand implements Function1<List<String>, Unit> {
    public final String start;
    public final String end;
    public final String input;
    public final Float speed;
    public final boolean keepAudio;

    public SpeedCommand(String start, String end, String input, Float speed, boolean keepAudio) {
        this.start = start;
        this.end = end;
        this.input = input;
        this.speed = speed;
        this.keepAudio = keepAudio;
    }

    @Override
    public Unit invoke(List<String> cmd) {
        cmd.add("-ss");
        cmd.add(start);
        cmd.add("-to");
        cmd.add(end);
        cmd.add("-i");
        cmd.add(input);
        var s = speed;
        // A null speed or a speed of 1 adds no filter. Speed 2 gives setpts=0.5*PTS, halving the
        // video's length, and adds atempo=2.0 only when keepAudio is true.
        if (s != null && s != 1) {
            cmd.add("-filter_complex");
            cmd.add("[0:v]setpts=" + (1 / s) + "*PTS" + (!keepAudio ? "" : (";[0:a]atempo=" + s)));
        }
        return Unit.INSTANCE;
    }
}
