/*
 * Appends one input, then -ss and -to, which as output options cut the result to the range from
 * startMs to endMs, then -an, which drops the audio.
 */
package app.ffmpeg;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.volume.MediaUtils;

import java.util.List;

public final class TrimVideoCommand implements Function1<List<String>, Unit> {

    public final String input;
    public final long startMs;
    public final long endMs;

    public TrimVideoCommand(String input, long startMs, long endMs) {
        this.input = input;
        this.startMs = startMs;
        this.endMs = endMs;
    }

    @Override
    public Unit invoke(List<String> cmd) {
        cmd.add("-i");
        cmd.add(input);
        cmd.add("-ss");
        cmd.add(MediaUtils.formatSeconds(startMs));
        cmd.add("-to");
        cmd.add(MediaUtils.formatSeconds(endMs));
        cmd.add("-an");
        return Unit.INSTANCE;
    }
}
