package com.selletra.video.speed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import app.result.FileNameDialog;
import app.speed.AdjustSpeedScreen;
import app.timeline.ui.TimelineController;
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

        // several speeds: a tag at the start, set to 0.5x in its dialog; an empty name keeps the clip's name
        File clip2 = JobRun.clip("walk.mp4", 480, 270, 4);
        screen = JobRun.open(AdjustSpeedActivity.class, "Speed", clip2);
        screen.findViewById(R.id.multi_speed).performClick();
        screen.findViewById(R.id.addTag).performClick();
        TimelineController timeline = (TimelineController) screen.timelineHelperLazy.getValue();
        Segment tag = timeline.getTagLineView().getData().get(0);
        timeline.selectSegment(tag); // a tap on the chosen tag opens its speed dialog
        JobRun.idle();
        AdjustSpeedScreen dialog = (AdjustSpeedScreen) ShadowDialog.getLatestDialog();
        drag(((SpeedEditorBinding) dialog.binding.getValue()).seekBar, 0);
        ((SpeedEditorBinding) dialog.binding.getValue()).actionButton.performClick();
        File multi = export(screen, "");
        assertTrue(multi.getName(), multi.getName().startsWith("walk"));
        assertEquals((tag.end - tag.start) / 0.5 / 1000 + (4000 - tag.end) / 1000.0, duration(multi), 0.15);

        // a curve: the middle point raised to 2x, a ramp 1x-2x-1x over 1 s to 3 s; the dialog shows
        // the length it implies (2 s + 2 * ln 2 s), and with no encoder on the host the export fails
        screen.findViewById(R.id.curve_speed).performClick();
        JobRun.idle();
        SpeedCurveView curve = screen.findViewById(R.id.curve);
        float x = curve.timeUsToX(2_000_000L);
        touch(curve, MotionEvent.ACTION_DOWN, x, curve.valueToY(1f));
        touch(curve, MotionEvent.ACTION_MOVE, x, curve.valueToY(2f));
        touch(curve, MotionEvent.ACTION_UP, x, curve.valueToY(2f));
        screen.findViewById(R.id.save).performClick();
        JobRun.idle();
        FileNameDialog names = (FileNameDialog) ShadowDialog.getLatestDialog();
        assertEquals(2000 + 2000 * Math.log(2), names.durationMs, 20);
        names.findViewById(R.id.confirm).performClick();
        JobRun.Export ex = JobRun.export();
        assertTrue(ex.opened.isEmpty());
        androidx.appcompat.app.AlertDialog failed = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = failed.findViewById(android.R.id.message);
        assertEquals(screen.getString(R.string.operation_failure), message.getText().toString());
        failed.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        JobRun.idle();
        assertTrue(ex.screen.get().isFinishing());
        ex.screen.pause().stop().destroy(); // the closed progress screen goes, as on a device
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
