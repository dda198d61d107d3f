package app.ffmpeg;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;

/** The one-speed export's arguments: setpts for the picture, atempo (which stops at 0.5) for the sound. */
public class SpeedExportOptionsTest {

    private static ArrayList<String> args(float speed, boolean withAudio) {
        ArrayList<String> command = new ArrayList<>();
        new SpeedExportOptions("/v/in.mp4", speed, withAudio).invoke(command);
        return command;
    }

    @Test
    public void slowerThanHalfChainsAtempo() {
        assertEquals(Arrays.asList("-i", "/v/in.mp4", "-filter:v", "setpts=PTS/0.300", "-filter:a", "atempo=0.5,atempo=0.600"),
                args(0.3f, true));
    }

    @Test
    public void withoutSoundTheAudioIsDropped() {
        assertEquals(Arrays.asList("-i", "/v/in.mp4", "-filter:v", "setpts=PTS/2.000", "-an"), args(2f, false));
    }
}
