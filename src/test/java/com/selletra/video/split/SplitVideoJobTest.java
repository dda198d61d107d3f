package com.selletra.video.split;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.SeekBar;
import com.selletra.video.customsplit.AdvanceSplitActivity;
import com.selletra.video.editor.R;
import java.io.File;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import split.internal.FilenameDialog;
import talreto.ResolutionDialog;
import testing.JobRun;

@RunWith(RobolectricTestRunner.class)
public class SplitVideoJobTest {

    private static double seconds(File f) throws Exception {
        return Double.parseDouble(JobRun.probe(f, "format=duration", "v:0"));
    }

    @Test
    public void splitTileCutsThePickedClipIntoTheChosenCount() throws Exception {
        SplitVideoActivity screen = JobRun.open(SplitVideoActivity.class, "Split video", JobRun.clip("hike.mp4", 320, 240, 9));
        JobRun.idle();
        screen.findViewById(R.id.save).performClick();
        JobRun.idle();
        FilenameDialog dialog = (FilenameDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.nameInputLazy.getValue()).setText("hike");
        dialog.findViewById(R.id.confirm).performClick();
        List<File> parts = JobRun.results(JobRun.export());
        assertEquals(2, parts.size());
        double total = 0;
        for (File part : parts) {
            total += seconds(part);
        }
        assertEquals(9, total, 0.3);
    }

    @Test
    public void aClipOfOneSecondIsRefusedWithAToast() throws Exception {
        SplitVideoActivity screen = JobRun.open(SplitVideoActivity.class, "Split video", JobRun.clip("blink.mp4", 320, 240, 1));
        screen.findViewById(R.id.save).performClick();
        JobRun.idle();
        assertEquals(screen.getString(R.string.video_too_short), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void sizeTabAtTheOriginalResolutionCutsPartsUpToTheChosenSize() throws Exception {
        File big = new File(java.nio.file.Files.createTempDirectory("clip").toFile(), "noisy.mp4");
        JobRun.run("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "testsrc=size=320x240:rate=25:duration=8",
                "-f", "lavfi", "-i", "sine=duration=8", "-vf", "noise=alls=20:allf=t", "-c:v", "libx264", "-preset", "ultrafast",
                "-qp", "12", "-g", "12", "-pix_fmt", "yuv420p", "-shortest", big.getPath());
        SplitVideoActivity screen = JobRun.open(SplitVideoActivity.class, "Split video", big);
        assertEquals(1, screen.getCountGroup().getChildCount()); // a 240-line source offers only its original size
        ((RadioButton) screen.findViewById(R.id.tab_size)).performClick();
        ((RadioButton) screen.findViewById(R.id.original)).performClick();
        JobRun.idle();
        screen.findViewById(R.id.save).performClick();
        List<File> parts = JobRun.results(JobRun.export());
        assertEquals(2, parts.size());
        for (File part : parts) {
            assertTrue(part.getName() + " is " + part.length() + " bytes", part.length() <= 10_000_000);
            assertEquals("320", JobRun.probe(part, "stream=width", "v:0"));
        }
        assertTrue(seconds(parts.get(0)) + seconds(parts.get(1)) >= 8 - 0.1);
    }

    @Test
    public void advancedSplitExportsThePartsBetweenThePointsAdded() throws Exception {
        SplitVideoActivity split = JobRun.open(SplitVideoActivity.class, "Split video", JobRun.clip("hike.mp4", 320, 240, 9, 12));
        org.robolectric.android.controller.ActivityController<AdvanceSplitActivity> opened = JobRun.tapTo(split, R.id.advanceSplit, AdvanceSplitActivity.class);
        AdvanceSplitActivity screen = opened.get();
        JobRun.settle(300);
        SeekBar bar = JobRun.view(screen.getWindow().getDecorView(), SeekBar.class);
        View content = JobRun.view(screen.getWindow().getDecorView(), androidx.compose.ui.platform.ComposeView.class);
        float track = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        // seek the player to a third, add a point, then to two thirds, add another
        for (float at : new float[] {1 / 3f, 2 / 3f}) {
            JobRun.drag(bar, bar.getPaddingLeft() + 1, bar.getHeight() / 2f, track * at);
            JobRun.settle(300);
            JobRun.tapAt(content, content.getWidth() / 2f, content.getHeight() - 24);
        }
        List<Float> points = screen.getViewModel().getSplitPoints();
        assertEquals(2, points.size());
        JobRun.tapCompose(screen, "Save");
        ResolutionDialog dialog = (ResolutionDialog) ShadowDialog.getLatestDialog();
        dialog.getNameInput().getValue().setText("");
        dialog.findViewById(R.id.confirm).performClick();
        for (int i = 0; i < 50 && shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedService() == null; i++) {
            JobRun.settle(100);
        }
        opened.pause().stop().destroy(); // leaving the screen ends its coroutines
        JobRun.settle(200);
        List<File> parts = JobRun.results(JobRun.export());
        assertEquals(3, parts.size());
        assertTrue(parts.get(0).getName().startsWith("hike_1"));
        float[] bounds = {0, points.get(0), points.get(1), 1};
        for (int i = 0; i < 3; i++) {
            assertEquals(9 * (bounds[i + 1] - bounds[i]), seconds(parts.get(i)), 0.3);
        }
    }
}
