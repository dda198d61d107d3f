package com.selletra.video.mosaic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.graphics.RectF;
import app.nowatermark.SelectRect;
import com.selletra.video.editor.R;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testing.JobRun;

@RunWith(RobolectricTestRunner.class)
public class NoWatermarkJobTest {

    @Test
    public void noWatermarkTileDelogosEachChosenRectangle() throws Exception {
        File clip = JobRun.clip("logo.mp4", 640, 360, 4);
        List<Rect> chosen = new ArrayList<>();
        File out = removeWatermark(clip, "logo gone", 2, chosen);
        assertTrue(out.getPath(), out.getName().startsWith("logo gone") && out.getParent().endsWith("Movies/BetterVideo/NoWatermark"));
        assertEquals("640\n360", JobRun.probe(out, "stream=width,height", "v:0"));
        assertEquals(4.0, Double.parseDouble(JobRun.probe(out, "format=duration", "v:0")), 0.2);
        assertEquals("aac", JobRun.probe(out, "stream=codec_name", "a:0")); // the sound is copied
        assertEquals(2, chosen.size());
        for (Rect r : chosen) {
            assertTrue("rect " + r + " changed", psnr(clip, out, r) < 25);
        }
        assertTrue("the rest kept", psnr(clip, out, new Rect(8, 8, 160, 120)) > 30);

        // an empty name: the clip's own name is used
        File clip2 = JobRun.clip("corner.mp4", 480, 270, 3);
        chosen.clear();
        File out2 = removeWatermark(clip2, "", 1, chosen);
        assertTrue(out2.getName(), out2.getName().startsWith("corner") && out2.getName().endsWith(".mp4"));
        assertTrue(psnr(clip2, out2, chosen.get(0)) < 25);
    }

    /** Opens the screen, places `rects` rectangles (one comes with the screen), exports under `name`. */
    private static File removeWatermark(File clip, String name, int rects, List<Rect> chosen) throws Exception {
        NoWatermarkActivity screen = JobRun.open(NoWatermarkActivity.class, "No watermark", clip);
        RectSelectView view = screen.findViewById(R.id.rect_select_view);
        while (view.rects.size() < rects) {
            screen.findViewById(R.id.add_rect).performClick();
        }
        for (SelectRect s : view.rects) {
            RectF mapped = new RectF();
            view.transformMatrix.mapRect(mapped, s.focus ? view.selectionRect : s.rect);
            Rect r = new Rect();
            mapped.roundOut(r);
            chosen.add(r);
        }
        return JobRun.saveAs(screen, name);
    }

    /** PSNR of one area of the first frame of two videos. */
    private static double psnr(File a, File b, Rect r) throws Exception {
        String crop = "crop=" + r.width() + ":" + r.height() + ":" + r.left + ":" + r.top;
        Process p = new ProcessBuilder("ffmpeg", "-v", "info", "-i", a.getPath(), "-i", b.getPath(), "-filter_complex",
                "[0:v]" + crop + "[a];[1:v]" + crop + "[b];[a][b]psnr", "-frames:v", "1", "-f", "null", "-")
                .redirectErrorStream(true).start();
        String log = new String(p.getInputStream().readAllBytes());
        p.waitFor();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("average:([0-9.]+|inf)").matcher(log);
        assertTrue(log, m.find());
        return m.group(1).equals("inf") ? 100 : Double.parseDouble(m.group(1));
    }
}
