package com.selletra.video.merger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import app.merger.ui.ExportQualityDialog;
import com.selletra.video.picker.SinglePickerActivity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import static org.robolectric.Shadows.shadowOf;
import com.selletra.video.editor.R;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import testing.JobRun;

@RunWith(RobolectricTestRunner.class)
public class MergeJobTest {

    /** Saves the merge at 240p, tapped in its export dialog, and returns the file the export made. */
    private static File save240p(Sequence2Activity screen) throws Exception {
        screen.findViewById(R.id.save).performClick();
        JobRun.idle();
        ExportQualityDialog dialog = (ExportQualityDialog) ShadowDialog.getLatestDialog();
        dialog.getBinding().resolutionGroup.findViewById(R.id.r_240p).performClick();
        dialog.findViewById(R.id.confirm).performClick();
        return JobRun.result(JobRun.export());
    }

    @Test
    public void mergeTileJoinsThePickedClipsAndPictureEvenOneWithoutSound() throws Exception {
        File one = JobRun.clip("one.mp4", 480, 270, 3);
        File silent = new File(one.getParent(), "silent.mp4");
        JobRun.run("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "testsrc=size=320x240:rate=25:duration=4",
                "-pix_fmt", "yuv420p", silent.getPath());
        File picture = new File(one.getParent(), "still.png");
        JobRun.run("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "color=c=red:size=320x240", "-frames:v", "1", picture.getPath());
        Sequence2Activity screen = JobRun.open(Sequence2Activity.class, "Merge", one, silent, picture);
        JobRun.idle();
        File out = save240p(screen);
        // 3 s, 4 s and a picture's 3 s
        assertEquals(10, Double.parseDouble(JobRun.probe(out, "format=duration", "v:0")), 0.3);
        // the first clip's shape at 240p; the narrower clip that follows stands between black bars
        assertEquals("426\n240", JobRun.probe(out, "stream=width,height", "v:0"));
        byte[] bar = JobRun.rgbAt1s(out, "trim=start=4,crop=40:200:0:20,scale=1:1:flags=area");
        assertTrue(JobRun.distance(new int[]{bar[0] & 0xff, bar[1] & 0xff, bar[2] & 0xff}, new int[]{0, 0, 0}) < 30);
        assertEquals("aac", JobRun.probe(out, "stream=codec_name", "a:0"));
        JobRun.close();
    }

    @Test
    public void musicChosenInTheClipListIsMixedUnderTheMergedClips() throws Exception {
        File one = JobRun.clip("one.mp4", 320, 240, 3);
        File music = new File(one.getParent(), "tune.mp3");
        JobRun.run("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "sine=frequency=880:duration=10", music.getPath());
        Sequence2Activity screen = JobRun.open(Sequence2Activity.class, "Merge", one, JobRun.clip("two.mp4", 320, 240, 4));
        JobRun.idle();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        androidx.recyclerview.widget.RecyclerView buttons = screen.getBinding().buttons;
        buttons.getChildAt(4).performClick();
        JobRun.idle();
        Intent toList = shadowOf(screen).getNextStartedActivityForResult().intent;
        SequenceActivity list = Robolectric.buildActivity(SequenceActivity.class, toList).setup().get();
        JobRun.idle();
        Intent toPicker = shadowOf(list).getNextStartedActivity();
        SinglePickerActivity picker = Robolectric.buildActivity(SinglePickerActivity.class, toPicker).setup().get();
        picker.findViewById(R.id.picker).performClick();
        JobRun.idle();
        JobRun.pick(picker, shadowOf(picker).getNextStartedActivityForResult().intent, music);
        shadowOf(list).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        JobRun.idle();
        list.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(screen).receiveResult(toList, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        JobRun.idle();
        File out = save240p(screen);
        JobRun.close();
        assertEquals(7, Double.parseDouble(JobRun.probe(out, "format=duration", "v:0")), 0.3);
        // The tune (880 Hz) is in the sound, beside the clips' own 440 Hz tone.
        String level = JobRun.runMerged("ffmpeg", "-i", out.getPath(), "-af", "bandpass=f=880:width_type=h:w=40,volumedetect", "-f", "null", "-");
        java.util.regex.Matcher mean = java.util.regex.Pattern.compile("mean_volume: (-?[0-9.]+) dB").matcher(level);
        org.junit.Assert.assertTrue(level, mean.find() && Double.parseDouble(mean.group(1)) > -40);
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void textWrittenInTheEditorIsDrawnOnTheMergedClips() throws Exception {
        File one = JobRun.clip("one.mp4", 320, 240, 3);
        Sequence2Activity screen = JobRun.open(Sequence2Activity.class, "Merge", one, JobRun.clip("two.mp4", 320, 240, 4));
        JobRun.idle();
        screen.getBinding().buttons.getChildAt(3).performClick();
        JobRun.idle();
        app.merger.ui.TextOverlayEditor editor = (app.merger.ui.TextOverlayEditor) ShadowDialog.getLatestDialog();
        editor.inputView.setText("HELLO");
        JobRun.idle();
        editor.dismiss();
        JobRun.idle();
        File out = save240p(screen);
        JobRun.close();
        String psnr = JobRun.runMerged("ffmpeg", "-i", out.getPath(), "-i", one.getPath(), "-lavfi", "[0:v]trim=0:1[a];[1:v]trim=0:1[b];[a][b]psnr", "-f", "null", "-");
        // Without the text the first second matches the first clip (PSNR about 50 dB); "HELLO" lowers it.
        java.util.regex.Matcher average = java.util.regex.Pattern.compile("average:([0-9.]+)").matcher(psnr);
        org.junit.Assert.assertTrue(psnr, average.find() && Double.parseDouble(average.group(1)) < 40);
    }
}
