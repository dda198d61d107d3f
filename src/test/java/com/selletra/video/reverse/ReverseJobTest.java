package com.selletra.video.reverse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import com.selletra.video.editor.R;
import java.io.File;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import testing.JobRun;

@RunWith(RobolectricTestRunner.class)
public class ReverseJobTest {

    /** Opens a choice (audio or speed label) and takes the option with this tag. */
    private static void choose(android.view.View label, Object tag) {
        label.performClick();
        JobRun.idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getWindow().getDecorView().findViewWithTag(tag).performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        JobRun.idle();
    }

    private static File reverse(File clip, int audio, float speed, String name) throws Exception {
        ReverseActivity screen = JobRun.open(ReverseActivity.class, "Reverse", clip);
        choose(screen.binding().audio, audio);
        choose(screen.binding().speed, speed);
        JobRun.fileName(screen.binding().save, name).findViewById(R.id.confirm).performClick();
        JobRun.Export export = JobRun.export();
        assertEquals("Reverse", String.valueOf(export.title));
        assertTrue(export.progress >= 0);
        return JobRun.result(export);
    }

    /** Every frame shrunk to 8x8 RGB, one after another. */
    private static byte[] frames(File f) throws Exception {
        Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-i", f.getPath(), "-vf", "scale=8:8",
                "-f", "rawvideo", "-pix_fmt", "rgb24", "-").start();
        byte[] out = p.getInputStream().readAllBytes();
        p.waitFor();
        return out;
    }

    private static double difference(byte[] a, int at, byte[] b, int bt) {
        double sum = 0;
        for (int i = 0; i < 192; i++) {
            sum += Math.abs((a[at + i] & 0xff) - (b[bt + i] & 0xff));
        }
        return sum / 192;
    }

    @Test
    public void reversePlaysTheClipBackwardsWithTheChosenSound() throws Exception {
        File clip = JobRun.clip("walk.mp4", 320, 240, 4);
        File back = reverse(clip, R.string.reverse, 1.0f, "walk back");
        byte[] in = frames(clip);
        byte[] out = frames(back);
        assertTrue(difference(out, 0, in, in.length - 192) < 2);
        assertTrue(difference(out, 0, in, 0) > 4);
        assertTrue(back.getPath(), back.getParent().endsWith("Movies/BetterVideo/Reverse") && back.getName().startsWith("walk back"));
        assertEquals("aac", JobRun.probe(back, "stream=codec_name", "a:0"));
        assertEquals(4.0, Double.parseDouble(JobRun.probe(back, "format=duration", "v:0")), 0.3);

        File clip2 = JobRun.clip("run.mp4", 640, 360, 12);
        File fast = reverse(clip2, R.string.mute, 2.0f, "");
        assertTrue(fast.getName(), fast.getName().startsWith("run") && !fast.getName().contains("run.mp4"));
        in = frames(clip2);
        out = frames(fast);
        assertTrue(difference(out, 0, in, in.length - 192) < 2);
        assertTrue(difference(out, 0, in, 0) > 4);
        assertEquals("", JobRun.probe(fast, "stream=codec_name", "a"));
        assertEquals(6.0, Double.parseDouble(JobRun.probe(fast, "format=duration", "v:0")), 0.3);
    }
}
