package com.selletra.video.rotate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selletra.video.editor.R;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testing.JobRun;

@RunWith(RobolectricTestRunner.class)
public class RotateJobTest {

    private static File rotate(File clip, int choice, int size, String name) throws Exception {
        RotateActivity screen = JobRun.open(RotateActivity.class, "Rotate", clip);
        screen.findViewById(choice).performClick();
        app.result.FileNameDialog dialog = JobRun.fileName(screen.findViewById(R.id.save), name);
        dialog.resolutionGroup().check(size);
        dialog.findViewById(R.id.confirm).performClick();
        return JobRun.result(JobRun.export());
    }

    /** The first frame shrunk to 8x8 RGB, after an optional filter. */
    private static byte[] frame(File f, String filter) throws Exception {
        Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-i", f.getPath(), "-vf", filter + "scale=8:8",
                "-frames:v", "1", "-f", "rawvideo", "-pix_fmt", "rgb24", "-").start();
        byte[] out = p.getInputStream().readAllBytes();
        p.waitFor();
        return out;
    }

    private static double difference(byte[] a, byte[] b) {
        double sum = 0;
        for (int i = 0; i < a.length; i++) {
            sum += Math.abs((a[i] & 0xff) - (b[i] & 0xff));
        }
        return sum / a.length;
    }

    @Test
    public void rotateTurnsTheClipAQuarterOrMirrorsIt() throws Exception {
        File wide = JobRun.clip("wide.mp4", 640, 360, 3);
        File right = rotate(wide, R.id.rotate1, R.id.r_240p, "wide right");
        assertTrue(right.getPath(), right.getParent().endsWith("Movies/BetterVideo/Rotate") && right.getName().endsWith(".mp4"));
        assertEquals("240", JobRun.probe(right, "stream=width", "v:0"));
        assertEquals("426", JobRun.probe(right, "stream=height", "v:0"));
        assertTrue(difference(frame(wide, "transpose=1,"), frame(right, "")) < 12);

        File clip = JobRun.clip("mirror.mov", 640, 360, 3);
        File mirrored = rotate(clip, R.id.rotate3, R.id.original, "");
        // An empty name (the harmless mistake): the dialog takes the clip's name instead.
        assertTrue(mirrored.getName(), mirrored.getName().startsWith("mirror") && mirrored.getName().endsWith(".mov")
                && !mirrored.getName().contains("mirror.mov"));
        assertEquals("640", JobRun.probe(mirrored, "stream=width", "v:0"));
        assertEquals("360", JobRun.probe(mirrored, "stream=height", "v:0"));
        assertEquals("aac", JobRun.probe(mirrored, "stream=codec_name", "a:0"));
        assertTrue(difference(frame(clip, "hflip,"), frame(mirrored, "")) < 12);
        assertTrue(difference(frame(clip, ""), frame(mirrored, "")) > 20);
    }
}
