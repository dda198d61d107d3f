package com.selletra.video.speed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import app.result.FileNameDialog;
import app.speed.AdjustSpeedScreen;
import app.timeline.ui.TimelineController;
import com.mimevan.video.timeline.widget.VideoTimelineConstraintLayout;
import com.selletra.video.editor.R;
import java.io.File;
import model.Segment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import testing.JobRun;
import ui.binding.SpeedEditorBinding;

@RunWith(RobolectricTestRunner.class)
public class SpeedJobTest {

    @Test
    public void speedTileChangesTheClipsLength() throws Exception {
        // one speed: 2x halves the clip
        File clip = JobRun.clip("run.mp4", 320, 240, 6);
        AdjustSpeedActivity screen = JobRun.open(AdjustSpeedActivity.class, "Speed", clip);
        drag(screen.findViewById(R.id.speed_container), 15);
        File fast = export(screen, "run fast");
        assertTrue(fast.getPath(), fast.getName().startsWith("run fast") && fast.getParent().endsWith("Movies/BetterVideo/FastForward"));
        assertEquals(3.0, duration(fast), 0.15);

        // several speeds: a tag at the start set to 3x, a second tag at about 3.25 s set to 0.5x
        // (its dialog opened after the first one's closed), the timeline's sound icon tapped; an
        // empty name keeps the clip's name
        File clip2 = JobRun.clip("city walk.mp4", 640, 360, 6);
        screen = JobRun.open(AdjustSpeedActivity.class, "Speed", clip2);
        screen.findViewById(R.id.multi_speed).performClick();
        TimelineController timeline = (TimelineController) screen.timelineHelperLazy.getValue();
        Segment first = tagAt(screen, timeline, 25);
        VideoTimelineConstraintLayout strip = screen.binding().timelineView;
        JobRun.drag(strip, 250, strip.getHeight() - 5, -3.25f * strip.getTimeLineValue().pxPerSecond);
        Segment second = tagAt(screen, timeline, 0);
        assertEquals(3.0f, first.speed, 0);
        assertEquals(0.5f, second.speed, 0);
        timeline.getLoopIcon().performClick();
        File multi = export(screen, "");
        assertTrue(multi.getName(), multi.getName().startsWith("city walk"));
        assertEquals(first.end / 3.0 / 1000 + (second.start - first.end) / 1000.0 + (second.end - second.start) / 0.5 / 1000
                + (6000 - second.end) / 1000.0, duration(multi), 0.15);
        assertEquals("", JobRun.probe(multi, "stream=codec_type", "a"));

        // a curve: the points at 1.25 s and 3.75 s set to 0.5x and 3x; the file is as long as the
        // name dialog forecasts (closer than the 5 s clip is), and its sound follows the same curve
        screen = JobRun.open(AdjustSpeedActivity.class, "Speed", JobRun.clip("curve.mp4", 360, 640, 5));
        screen.findViewById(R.id.curve_speed).performClick();
        JobRun.idle();
        SpeedCurveView curve = screen.findViewById(R.id.curve);
        point(curve, 1_250_000L, 0.5f);
        point(curve, 3_750_000L, 3f);
        FileNameDialog names = JobRun.fileName(screen.findViewById(R.id.save), "curve");
        assertEquals(5000 * Math.log(2) + 1250 * Math.log(3), names.durationMs, 20); // ramps 1-0.5-1-3-1x, 1.25 s each
        names.findViewById(R.id.confirm).performClick();
        File curved = JobRun.result(JobRun.export());
        assertEquals(names.durationMs / 1000.0, duration(curved), 0.1);
        assertEquals(names.durationMs / 1000.0, Double.parseDouble(JobRun.probe(curved, "stream=duration", "a:0")), 0.1);
    }

    /** Adds a tag where the strip stands, opens its speed dialog and sets the seek bar to this step. */
    private static Segment tagAt(AdjustSpeedActivity screen, TimelineController timeline, int step) {
        screen.findViewById(R.id.addTag).performClick();
        Segment tag = timeline.getTagLineView().getActiveItem();
        timeline.selectSegment(tag); // a tap on the chosen tag opens its speed dialog
        JobRun.idle();
        AdjustSpeedScreen dialog = (AdjustSpeedScreen) ShadowDialog.getLatestDialog();
        drag(((SpeedEditorBinding) dialog.binding.getValue()).seekBar, step);
        ((SpeedEditorBinding) dialog.binding.getValue()).actionButton.performClick();
        JobRun.idle();
        return tag;
    }

    /** Drags the curve's point at this time from 1x to the speed. */
    private static void point(SpeedCurveView curve, long timeUs, float speed) {
        float x = curve.timeUsToX(timeUs);
        touch(curve, MotionEvent.ACTION_DOWN, x, curve.valueToY(1f));
        touch(curve, MotionEvent.ACTION_MOVE, x, curve.valueToY(speed));
        touch(curve, MotionEvent.ACTION_UP, x, curve.valueToY(speed));
    }

    private static File export(AdjustSpeedActivity screen, String name) throws Exception {
        return JobRun.saveAs(screen, name);
    }

    private static double duration(File f) throws Exception {
        return Double.parseDouble(JobRun.probe(f, "format=duration", "v:0"));
    }

    /** Drags the seek bar's thumb to this step as a finger does. */
    private static void drag(SeekBar bar, int progress) {
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * (progress + 0.5f) / bar.getMax();
        touch(bar, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f);
        touch(bar, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f);
    }

    private static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, action, x, y, 0));
        JobRun.idle();
    }
}
