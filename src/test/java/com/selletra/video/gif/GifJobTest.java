package com.selletra.video.gif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import app.gif.GifExportDialog;
import com.selletra.video.editor.R;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import testing.JobRun;

@RunWith(RobolectricTestRunner.class)
public class GifJobTest {

    @Test
    public void gifTileTurnsThePickedClipIntoAGifOfTheChosenHeight() throws Exception {
        File clip = JobRun.clip("walk.mp4", 640, 480, 8);
        GifActivity screen = JobRun.open(GifActivity.class, "GIF", clip);
        screen.findViewById(R.id.save).performClick();
        JobRun.idle();
        GifExportDialog dialog = (GifExportDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.nameInput.getValue()).setText("walk gif");
        dialog.getResolutionGroup().check(R.id.r_240p);
        dialog.findViewById(R.id.confirm).performClick();
        JobRun.Export export = JobRun.export();
        assertEquals("GIF", String.valueOf(export.title));
        assertTrue(export.progress >= 0);
        File gif = JobRun.result(export);
        assertTrue(gif.getPath(), gif.getName().startsWith("walk gif") && gif.getName().endsWith(".gif"));
        assertEquals("gif", JobRun.probe(gif, "stream=codec_name", "v:0"));
        assertEquals("240", JobRun.probe(gif, "stream=height", "v:0"));
        assertEquals("15/1", JobRun.probe(gif, "stream=r_frame_rate", "v:0"));
    }
}
