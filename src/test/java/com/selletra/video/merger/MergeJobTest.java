package com.selletra.video.merger;

import static org.junit.Assert.assertEquals;

import app.merger.ui.ExportQualityDialog;
import com.selletra.video.editor.R;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import testing.JobRun;

@RunWith(RobolectricTestRunner.class)
public class MergeJobTest {

    @Test
    public void mergeTileJoinsThePickedClips() throws Exception {
        Sequence2Activity screen = JobRun.open(Sequence2Activity.class, "Merge",
                JobRun.clip("one.mp4", 320, 240, 3), JobRun.clip("two.mp4", 320, 240, 4));
        JobRun.idle();
        screen.findViewById(R.id.save).performClick();
        JobRun.idle();
        ExportQualityDialog dialog = (ExportQualityDialog) ShadowDialog.getLatestDialog();
        dialog.getBinding().resolutionGroup.check(R.id.r_240p);
        dialog.findViewById(R.id.confirm).performClick();
        File out = JobRun.result(JobRun.export());
        assertEquals(7, Double.parseDouble(JobRun.probe(out, "format=duration", "v:0")), 0.3);
        assertEquals("aac", JobRun.probe(out, "stream=codec_name", "a:0"));
        JobRun.close();
    }
}
