package com.selletra.video.split;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import com.selletra.video.editor.R;
import java.io.File;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import split.internal.FilenameDialog;
import testing.JobRun;

@RunWith(RobolectricTestRunner.class)
public class SplitVideoJobTest {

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
            total += Double.parseDouble(JobRun.probe(part, "format=duration", "v:0"));
        }
        assertEquals(9, total, 0.3);
    }
}
