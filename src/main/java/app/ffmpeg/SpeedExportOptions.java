package app.ffmpeg;

import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Input and filter arguments of the one-speed export (SpeedExportTask): the whole video played
 * at speed (setpts), its sound sped up alike (atempo) or dropped. The output options come after
 * these arguments (FfmpegCommands.buildBaseArgs).
 */
public final class SpeedExportOptions implements Function1<List<String>, Unit> {
    public final String input;
    public final float speed;
    public final boolean withAudio;

    public SpeedExportOptions(String input, float speed, boolean withAudio) {
        this.input = input;
        this.speed = speed;
        this.withAudio = withAudio;
    }

    /** atempo takes factors from 0.5 up, so slower speeds are chained halvings. */
    private static String atempo(float speed) {
        StringBuilder builder = new StringBuilder();
        float rest = speed;
        while (rest < 0.5F) {
            builder.append("atempo=0.5,");
            rest /= 0.5F;
        }
        builder.append("atempo=").append(String.format(Locale.US, "%.3f", rest));
        return builder.toString();
    }

    @Override
    public Unit invoke(List<String> cmd) {
        float factor = speed > 0f ? speed : 1f;
        cmd.add("-i");
        cmd.add(input);
        cmd.add("-filter:v");
        cmd.add(String.format(Locale.US, "setpts=PTS/%.3f", factor));
        if (withAudio) {
            cmd.add("-filter:a");
            cmd.add(atempo(factor));
        } else {
            cmd.add("-an");
        }
        return Unit.INSTANCE;
    }
}
