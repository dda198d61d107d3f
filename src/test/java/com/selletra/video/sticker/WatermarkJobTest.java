package com.selletra.video.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import com.selletra.video.editor.R;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import testing.JobRun;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the stickers are drawn into a real bitmap
public class WatermarkJobTest {

    private static void touch(android.view.View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Taps outside the stickers (the toolbar), which leaves no sticker selected, then saves under the name. */
    private static File save(WatermarkActivity screen, String name) throws Exception {
        JobRun.tapAt(screen.getWindow().getDecorView(), 1, 1);
        return JobRun.saveAs(screen, name);
    }

    /** Pixels of the frame at 1 s within 40 of the colour rgb. */
    private static int pixels(File f, int[] rgb) throws Exception {
        byte[] px = JobRun.rgbAt1s(f, null);
        int n = 0;
        for (int i = 0; i + 2 < px.length; i += 3) {
            if (JobRun.distance(rgb, new int[]{px[i] & 0xff, px[i + 1] & 0xff, px[i + 2] & 0xff}) < 40) n++;
        }
        return n;
    }

    @Test
    public void watermarkDrawsTheTextOrThePictureWhereItWasPlaced() throws Exception {
        File wide = JobRun.clip("walk.mp4", 640, 360, 2);
        WatermarkActivity screen = JobRun.open(WatermarkActivity.class, "Watermark", wide);
        screen.findViewById(R.id.text_sticker).performClick();
        JobRun.idle();
        assertTrue(screen.getEditText().isShown()); // the text row takes the place of the tools
        screen.getEditText().setText("Hello");
        // an emotion from the emoji panel goes in front of the text
        screen.findViewById(R.id.emotion).performClick();
        JobRun.idle();
        android.widget.GridView emotions = JobRun.view(screen.findViewById(R.id.emotion_panel), android.widget.GridView.class);
        emotions.performItemClick(emotions.getChildAt(0), 0, 0);
        assertEquals("[smile]Hello", screen.getEditText().getText().toString());
        screen.findViewById(R.id.action_ok).performClick();
        File marked = save(screen, "marked");
        assertTrue(marked.getPath(), marked.getParent().endsWith("Movies/BetterVideo/WaterMark") && marked.getName().startsWith("marked"));
        assertEquals("640", JobRun.probe(marked, "stream=width", "v:0"));
        assertEquals("360", JobRun.probe(marked, "stream=height", "v:0"));
        assertEquals("2.000000", JobRun.probe(marked, "format=duration", "v:0"));
        // The black text sits in the middle; a corner is left as it was.
        assertTrue(JobRun.distance(JobRun.colour(wide, 260, 160, 120, 40), JobRun.colour(marked, 260, 160, 120, 40)) > 60);
        assertTrue(JobRun.distance(JobRun.colour(wide, 0, 0, 40, 40), JobRun.colour(marked, 0, 0, 40, 40)) < 15);
        // the smile's amber icon is drawn with it
        int[] amber = {0xFF, 0xC1, 0x07};
        assertTrue(pixels(marked, amber) > pixels(wide, amber) + 400);

        // A picture from the gallery, dragged to the top left corner; an empty name keeps the clip's name.
        File square = JobRun.clip("square.mp4", 480, 480, 2);
        File picture = new File(square.getParentFile(), "red.png");
        JobRun.run("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "color=red:size=64x64", "-frames:v", "1", picture.getPath());
        screen = JobRun.open(WatermarkActivity.class, "Watermark", square);
        screen.findViewById(R.id.image_sticker).performClick();
        Intent gallery = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        JobRun.idle();
        StickerView stickers = screen.getStickerView();
        float cx = stickers.getWidth() / 2f;
        float cy = stickers.getHeight() / 2f;
        touch(stickers, MotionEvent.ACTION_DOWN, cx, cy);
        touch(stickers, MotionEvent.ACTION_MOVE, 32, 32);
        touch(stickers, MotionEvent.ACTION_UP, 32, 32);
        float scale = 480f / stickers.getWidth();
        File pictured = save(screen, "");
        assertTrue(pictured.getName(), pictured.getName().startsWith("square") && pictured.getParent().endsWith("WaterMark"));
        assertEquals("480", JobRun.probe(pictured, "stream=width", "v:0"));
        int[] red = {255, 0, 0};
        assertTrue(JobRun.distance(red, JobRun.colour(pictured, (int) (16 * scale), (int) (16 * scale), 8, 8)) < 60);
        assertTrue(JobRun.distance(red, JobRun.colour(pictured, 232, 232, 16, 16)) > 100);
    }
}
