package app.ffmpeg;

import static org.junit.Assert.assertEquals;

import android.net.Uri;
import app.picker.ClipInfo;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The add-audio job's inputs and audio graph (AudioInputCommand kind 1). */
@RunWith(RobolectricTestRunner.class)
public class AudioInputCommandTest {

    private static ClipInfo clip(String path, int volume) {
        ClipInfo clip = new ClipInfo(Uri.fromFile(new File(path)), 1);
        clip.setPath(path);
        clip.setDuration(10_000);
        clip.hasAudio = true;
        clip.volume = volume;
        return clip;
    }

    private static String graph(ClipInfo video, ClipInfo sound) {
        ArrayList<String> command = new ArrayList<>();
        new AudioInputCommand(video, sound, true, 1).invoke(command);
        assertEquals(Arrays.asList("-i", "/v/clip.mp4", "-i", "/a/tune.mp3", "-filter_complex", command.get(5),
                "-map", "0:v:0", "-map", "[aout]", "-shortest"), command);
        return command.get(5);
    }

    @Test
    public void theChosenRangeOfMusicIsMixedWithTheKeptSound() {
        ClipInfo sound = clip("/a/tune.mp3", 50);
        sound.setRange(2_000, 5_500);
        assertEquals("[1:a]volume=0.5,atrim=start=2.000:end=5.500,asetpts=PTS-STARTPTS,aloop=loop=-1:size=2e+09[ea];"
                        + "[0:a]volume=0.8[oa];[oa][ea]amix=inputs=2:dropout_transition=2:duration=first[aout]",
                graph(clip("/v/clip.mp4", 80), sound));
    }

    @Test
    public void aMutedClipGetsTheMusicAlone() {
        assertEquals("[1:a]volume=1.0,atrim=start=0.000:end=10.000,asetpts=PTS-STARTPTS,aloop=loop=-1:size=2e+09[aout]",
                graph(clip("/v/clip.mp4", 0), clip("/a/tune.mp3", 100)));
    }
}
