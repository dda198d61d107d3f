/*
 * Appends arguments that cut the section between endTime and startTime out of one input. It trims
 * off a head and a tail of the input and concatenates them, with or without audio.
 */
package app.ffmpeg;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import java.util.List;

public final class TrimConcatCommand implements Function1<List<String>, Unit> {
    public final String input;
    public final boolean withAudio;
    public final String endTime;
    public final String startTime;

    /**
     * endTime comes before startTime in the argument order.
     */
    public TrimConcatCommand(String input, String endTime, String startTime, boolean withAudio) {
        this.input = input;
        this.withAudio = withAudio;
        this.endTime = endTime;
        this.startTime = startTime;
    }

    @Override
    public Unit invoke(List<String> cmd) {
        cmd.add("-i");
        cmd.add(input);
        cmd.add("-filter_complex");
        // Example: endTime "5" and startTime "8" keep 0 to 5 and 8 to the end.
        // setpts=N/FRAME_RATE/TB and asetpts=N/SR/TB rebuild timestamps from frame and sample
        // counts, so the second part starts at zero.
        if (withAudio) {
            cmd.add("[0:v]trim=end=" + endTime + ",setpts=N/FRAME_RATE/TB[v0];" +
                    "[0:a]atrim=end=" + endTime + ",asetpts=N/SR/TB[a0];" +
                    "[0:v]trim=start=" + startTime + ",setpts=N/FRAME_RATE/TB[v1];" +
                    "[0:a]atrim=start=" + startTime + ",asetpts=N/SR/TB[a1];" +
                    "[v0][a0][v1][a1]concat=n=2:v=1:a=1[v][a]");
            cmd.add("-map");
            cmd.add("[v]");
            cmd.add("-map");
            cmd.add("[a]");
        } else {
            cmd.add("[0:v]trim=end=" + endTime + ",setpts=N/FRAME_RATE/TB[v0];" +
                    "[0:v]trim=start=" + startTime + ",setpts=N/FRAME_RATE/TB[v1];" +
                    "[v0][v1]concat=n=2:v=1[v]");
            cmd.add("-map");
            cmd.add("[v]");
        }
        return Unit.INSTANCE;
    }
}
