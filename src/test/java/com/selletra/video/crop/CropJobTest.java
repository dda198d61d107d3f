package com.selletra.video.crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import app.aspect.CropJob;
import app.aspect.ExportDialog;
import com.selletra.video.convert.ConvertService;
import com.selletra.video.editor.R;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import testing.JobRun;

@RunWith(RobolectricTestRunner.class)
public class CropJobTest {

    /** Opens the crop screen on the clip, taps the ratio at this position and the save button. */
    private static ExportDialog cropAndSave(File clip, int ratio) {
        CropActivity screen = JobRun.open(CropActivity.class, "Crop", clip);
        ((AspectRatioListView) screen.findViewById(R.id.aspect_ratio_list)).getChildAt(ratio).performClick();
        JobRun.idle();
        screen.findViewById(R.id.save).performClick();
        JobRun.idle();
        return (ExportDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void cropTileCutsThePickedClipToTheChosenRatio() throws Exception {
        File clip = JobRun.clip("walk.mp4", 640, 480, 4);
        ExportDialog dialog = cropAndSave(clip, 1);
        ((EditText) dialog.nameInput.getValue()).setText("square");
        dialog.findViewById(R.id.confirm).performClick();
        JobRun.Export export = JobRun.export();
        assertEquals("Crop", String.valueOf(export.title));
        File out = JobRun.result(export);
        assertTrue(out.getPath(), out.getName().startsWith("square") && out.getParent().endsWith("Movies/BetterVideo/Crop"));
        assertEquals("416\n416", JobRun.probe(out, "stream=width,height", "v:0"));
        assertEquals("h264", JobRun.probe(out, "stream=codec_name", "v:0"));
        assertEquals("aac", JobRun.probe(out, "stream=codec_name", "a:0"));
        assertEquals(4.0, Double.parseDouble(JobRun.probe(out, "format=duration", "v:0")), 0.2);
    }

    @Test
    public void anEmptyNameSavesUnderTheClipsName() throws Exception {
        ExportDialog dialog = cropAndSave(JobRun.clip("beach.mp4", 320, 240, 1), 0);
        ((EditText) dialog.nameInput.getValue()).setText("  ");
        dialog.findViewById(R.id.confirm).performClick();
        CropJob job = (CropJob) ConvertService.currentTask;
        ConvertService.currentTask = null;
        assertTrue(job.path, new File(job.path).getName().startsWith("beach"));
    }
}
