package app.reverse;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testing.JobRun;

/** ReverseTask's sound: normal (1) stays forward, reverse (2) plays backwards, at the chosen speed. */
@RunWith(RobolectricTestRunner.class)
public class ReverseTaskTest {

    /** Loudness of the first and the last quarter of the sound. */
    private static double[] loudness(File f) throws Exception {
        Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-i", f.getPath(), "-ac", "1", "-ar", "8000",
                "-f", "s16le", "-").start();
        byte[] pcm = p.getInputStream().readAllBytes();
        p.waitFor();
        int samples = pcm.length / 2;
        double first = 0;
        double last = 0;
        for (int i = 0; i < samples / 4; i++) {
            first += Math.abs((short) ((pcm[2 * i] & 0xff) | (pcm[2 * i + 1] << 8)));
            int j = samples - 1 - i;
            last += Math.abs((short) ((pcm[2 * j] & 0xff) | (pcm[2 * j + 1] << 8)));
        }
        return new double[]{first, last};
    }

    private static File reversed(File clip, int audioMode) {
        ReverseTask task = new ReverseTask(clip.getPath(), "back" + audioMode, 0, 3000, audioMode, 1.5f, null, 0, true);
        task.execute();
        return new File(task.outputPath);
    }

    @Test
    public void normalSoundStaysForwardAndReversedSoundPlaysBackwards() throws Exception {
        // A tone that grows louder over the clip.
        File clip = new File(Files.createTempDirectory("clip").toFile(), "swell.mp4");
        JobRun.run("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "testsrc=size=160x120:rate=25:duration=3",
                "-f", "lavfi", "-i", "aevalsrc=sin(440*2*PI*t)*t/3:s=44100:d=3", "-shortest", "-pix_fmt", "yuv420p",
                clip.getPath());
        File forward = reversed(clip, 1);
        double[] normal = loudness(forward);
        assertTrue(normal[0] < normal[1] / 2);
        assertTrue(JobRun.probe(forward, "format=duration", "a:0"), Math.abs(Double.parseDouble(JobRun.probe(forward, "format=duration", "a:0")) - 2.0) < 0.2);
        double[] back = loudness(reversed(clip, 2));
        assertTrue(back[0] > back[1] * 2);
    }
}
