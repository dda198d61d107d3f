package app.background.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Size;
import android.widget.EditText;
import androidx.appcompat.app.AppCompatActivity;
import app.image.ImageSizeCalculator;
import app.picker.ClipInfo;
import com.selletra.video.editor.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import testing.JobRun;

/** The background export dialog's choices: the rate follows the clip's own bitrate and the chosen quality. */
@RunWith(RobolectricTestRunner.class)
public class ResolutionDialogTest {

    @Test
    public void theBitrateIsTheClipsOwnScaledByTheQuality() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ClipInfo clip = ImageSizeCalculator.clipFromFile(JobRun.clip("walk.mp4", 640, 360, 2), true);
        Object[] saved = new Object[3];
        ResolutionDialog dialog = new ResolutionDialog(activity, clip, new Size(640, 640), (name, size, bitrate) -> {
            saved[0] = name;
            saved[1] = size;
            saved[2] = bitrate;
        });
        dialog.show();
        JobRun.idle();
        ((EditText) dialog.findViewById(R.id.file_alias)).setText("a/b");
        dialog.getQualityGroup().check(R.id.medium);
        dialog.findViewById(R.id.confirm).performClick();
        assertEquals("ab", saved[0]);
        assertEquals(new Size(640, 640), saved[1]);
        assertTrue(clip.bitrate > 0);
        assertEquals((int) (clip.bitrate * 0.8f), saved[2]);
    }

    @Test
    public void aClipOpenedBeforeItsMetadataIsReadIsScaledToTheChosenSize() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ClipInfo clip = ImageSizeCalculator.clipFromFile(JobRun.clip("walk.mp4", 640, 360, 2), false);
        Object[] saved = new Object[1];
        ResolutionDialog dialog = new ResolutionDialog(activity, clip, new Size(640, 640), (name, size, bitrate) -> saved[0] = bitrate);
        dialog.show();
        JobRun.idle();
        dialog.getResolutionGroup().check(R.id.r_240p);
        dialog.findViewById(R.id.confirm).performClick();
        // 240 of the clip's 360 px short side keeps about (240 / 360)^2 of its rate
        assertTrue(saved[0] + " of " + clip.bitrate, (Integer) saved[0] < clip.bitrate * 0.8f * 0.5f);
    }
}
