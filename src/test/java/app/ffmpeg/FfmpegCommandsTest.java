package app.ffmpeg;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.compat.ResourceUtils;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FfmpegCommandsTest {

    private static ArrayList<String> command(String... args) {
        return new ArrayList<>(Arrays.asList(args));
    }

    @Test
    public void aFailedRunRemovesItsPartialOutput() throws Exception {
        File out = new File(Files.createTempDirectory("out").toFile(), "partial.mp4");
        Files.write(out.toPath(), new byte[]{1, 2, 3});
        boolean ok = FfmpegCommands.runCommand(command("-y", "-i", "/no/such/input.mp4", out.getPath()),
                "Test", 1000, out.getPath(), "Test");
        assertFalse(ok);
        assertFalse(out.exists());
    }

    @Test
    public void aCancelledRunEndsAndLeavesNoFile() throws Exception {
        File out = new File(Files.createTempDirectory("out").toFile(), "long.mp4");
        Thread canceller = new Thread(() -> {
            long until = System.currentTimeMillis() + 10_000;
            while (!out.exists() && System.currentTimeMillis() < until) {
                Thread.onSpinWait();
            }
            ResourceUtils.cancelFFmpeg();
        });
        canceller.start();
        long started = System.currentTimeMillis();
        boolean ok = FfmpegCommands.runCommand(command("-y", "-f", "lavfi", "-i", "testsrc=size=1280x720:duration=600",
                "-c:v", "libx264", "-preset", "veryslow", out.getPath()), "Test", 600_000, out.getPath(), "Test");
        canceller.join();
        assertFalse(ok);
        assertFalse(out.exists());
        assertTrue(System.currentTimeMillis() - started < 60_000);
    }
}
