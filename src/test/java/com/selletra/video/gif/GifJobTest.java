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
        // a phone's clip: stored 480x640 with a quarter-turn rotation tag, shown 640x480
        File stored = JobRun.clip("stored.mp4", 480, 640, 8);
        File clip = new File(stored.getParent(), "walk.mp4");
        JobRun.run("ffmpeg", "-v", "error", "-i", stored.getPath(), "-c", "copy", "-metadata:s:v:0", "rotate=90", clip.getPath());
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
        assertEquals("320\n240", JobRun.probe(gif, "stream=width,height", "v:0"));
        assertEquals("15/1", JobRun.probe(gif, "stream=r_frame_rate", "v:0"));
    }
}
