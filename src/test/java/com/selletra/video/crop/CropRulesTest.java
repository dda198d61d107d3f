package com.selletra.video.crop;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;
import android.graphics.RectF;
import app.aspect.ExportDialog;
import com.selletra.video.editor.R;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import testing.JobRun;

/** The crop screen's rules: even sides, and the export bitrate scaled by the cropped area. */
@RunWith(RobolectricTestRunner.class)
public class CropRulesTest {

    @Test
    public void oddSidesStepUpToEvenButNeverPastTheClip() throws Exception {
        CropActivity screen = JobRun.open(CropActivity.class, "Crop", JobRun.clip("a.mp4", 320, 240, 1));
        screen.applyCropRect(new RectF(-3, 5, 298, 246));
        assertEquals(new Rect(0, 5, 302, 245), screen.getCropRect());
    }

    @Test
    public void anOddSideReachingTheClipsFarEdgeStepsDown() throws Exception {
        CropActivity screen = JobRun.open(CropActivity.class, "Crop", JobRun.clip("c.mp4", 320, 240, 1));
        screen.applyCropRect(new RectF(19, 0, 320, 240));
        assertEquals(new Rect(19, 0, 319, 240), screen.getCropRect());
    }

    @Test
    public void theExportBitrateIsTheClipsScaledByTheCroppedArea() throws Exception {
        CropActivity screen = JobRun.open(CropActivity.class, "Crop", JobRun.clip("b.mp4", 640, 480, 1));
        screen.findViewById(R.id.save).performClick();
        JobRun.idle();
        Rect crop = screen.getCropRect();
        int clipRate = screen.clipInfo().getTotalBitrate();
        assertEquals(Math.round(crop.width() * crop.height() / (640f * 480f) * clipRate),
                ((ExportDialog) ShadowDialog.getLatestDialog()).bitrate);
    }
}
