package com.selletra.video.pip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import app.pip.ConvertDialog;
import com.selletra.video.editor.R;
import java.io.File;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import testing.JobRun;

@RunWith(RobolectricTestRunner.class)
public class PipJobTest {

    @Test
    public void pipTileOverlaysTheFirstClipOnTheSecondWhereTheUserDraggedIt() throws Exception {
        File red = new File(JobRun.clip("red.mp4", 320, 240, 3).getParentFile(), "window.mp4");
        JobRun.run("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "color=red:size=320x240:rate=25:duration=3",
                "-f", "lavfi", "-i", "sine=frequency=880:duration=3", "-shortest", "-pix_fmt", "yuv420p", red.getPath());
        PipActivity screen = JobRun.open(PipActivity.class, "PiP", red, JobRun.clip("back.mp4", 640, 480, 4));
        PipView window = screen.getBinding().pipView;
        for (int i = 0; i < 200 && window.getCropRect().width() < 10; i++) { // the frames load, the window grows in
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        RectF placed = new RectF(window.getCropRect());
        drag(window, placed.centerX(), placed.centerY(), placed.width() / 2, placed.height() / 2);
        assertEquals(placed.left + placed.width() / 2, window.getCropRect().left, 1);

        screen.findViewById(R.id.save).performClick();
        JobRun.idle();
        ((ConvertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.confirm).performClick();
        File out = JobRun.result(JobRun.export());
        assertEquals("640", JobRun.probe(out, "stream=width", "v:0"));
        assertEquals(4, Double.parseDouble(JobRun.probe(out, "format=duration", "v:0")), 0.3);
        assertEquals("aac", JobRun.probe(out, "stream=codec_name", "a:0"));
        // The window (red) sits where it was dragged: its centre is red, the top-left corner is not.
        RectF inClip = new RectF(window.getCropOriginalRect());
        assertTrue(isRed(out, (int) inClip.centerX(), (int) inClip.centerY()));
        assertTrue(!isRed(out, 2, 2));
    }

    private static void drag(PipView view, float x, float y, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x + dx / 2, y + dy / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        JobRun.idle();
    }

    /** Whether the output's frame at 1 s is red at this pixel. */
    private static boolean isRed(File video, int x, int y) throws Exception {
        File pixel = File.createTempFile("pixel", ".rgb");
        JobRun.run("ffmpeg", "-y", "-v", "error", "-ss", "1", "-i", video.getPath(), "-frames:v", "1",
                "-vf", "crop=2:2:" + x + ":" + y, "-f", "rawvideo", "-pix_fmt", "rgb24", pixel.getPath());
        byte[] c = java.nio.file.Files.readAllBytes(pixel.toPath());
        return (c[0] & 0xff) > 200 && (c[1] & 0xff) < 60 && (c[2] & 0xff) < 60;
    }
}
