package com.selletra.video.snapshot;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import com.selletra.video.editor.R;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testing.JobRun;

@RunWith(RobolectricTestRunner.class)
public class SnapshotJobTest {

    @Test
    public void snapshotTileSavesTheFrameAtTheChosenTimeAsJpg() throws Exception {
        File clip = JobRun.clip("street.mp4", 320, 240, 4);
        File jpg = snapshot(clip, 5); // five steps of 0.1 s
        assertTrue(jpg.getPath(), jpg.getName().startsWith("Snapshot_") && jpg.getName().endsWith(".jpg")
                && jpg.getParent().endsWith("Pictures/BetterVideo/Snapshot"));
        assertEquals("mjpeg", JobRun.probe(jpg, "stream=codec_name", "v:0"));
        assertEquals("320\n240", JobRun.probe(jpg, "stream=width,height", "v:0"));
        // the same bytes as ffmpeg's own frame at 0.5 s, not the first frame's
        assertArrayEquals(frame(clip, "0.5"), Files.readAllBytes(jpg.toPath()));
        assertFalse(Arrays.equals(frame(clip, "0"), Files.readAllBytes(jpg.toPath())));
        // tapping the picture on the result screen opens it full screen
        JobRun.resultScreen.findViewById(R.id.pic_player).performClick();
        JobRun.idle();
        Intent browse = shadowOf(JobRun.resultScreen).getNextStartedActivity();
        assertEquals(PicBrowseActivity.class.getName(), browse.getComponent().getClassName());
        assertEquals(jpg.getPath(), browse.getStringExtra("key_data"));
        assertFalse(org.robolectric.Robolectric.buildActivity(PicBrowseActivity.class, browse).setup().get().isFinishing());

        File clip2 = JobRun.clip("wide.mp4", 640, 360, 3);
        File first = snapshot(clip2, 0);
        assertEquals("640\n360", JobRun.probe(first, "stream=width,height", "v:0"));
        assertArrayEquals(frame(clip2, "0"), Files.readAllBytes(first.toPath()));
    }

    /** Opens the screen on the clip, steps forward, saves, and returns the picture the result screen shows. */
    private static File snapshot(File clip, int steps) throws Exception {
        SnapshotActivity screen = JobRun.open(SnapshotActivity.class, "Snapshot", clip);
        View plus = screen.findViewById(R.id.plus);
        for (int i = 0; i < steps; i++) {
            plus.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
            plus.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
            JobRun.idle();
        }
        screen.findViewById(R.id.save).performClick();
        JobRun.Export shown = new JobRun.Export();
        for (long until = System.currentTimeMillis() + 60_000; shown.opened.isEmpty() && System.currentTimeMillis() < until; ) {
            Thread.sleep(20);
            JobRun.idle();
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                shown.opened.add(next);
            }
        }
        return JobRun.result(shown);
    }

    private static byte[] frame(File clip, String time) throws Exception {
        File jpg = new File(clip.getParent(), "frame" + time + ".jpg");
        JobRun.run("ffmpeg", "-v", "error", "-y", "-ss", time, "-i", clip.getPath(), "-vframes", "1", "-q:v", "1", jpg.getPath());
        return Files.readAllBytes(jpg.toPath());
    }
}
