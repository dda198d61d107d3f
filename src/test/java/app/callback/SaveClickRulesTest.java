package app.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.selletra.video.editor.R;
import com.selletra.video.rotate.RotateActivity;
import com.selletra.video.split.SplitAudioActivity;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import testing.JobRun;

/** The save buttons' checks (ClickDispatcher kinds 12 and 3) before the file name dialog. */
@RunWith(RobolectricTestRunner.class)
public class SaveClickRulesTest {

    @Test
    public void keepingTheAudioOfAClipWithoutSoundShowsTheFailureAndNoDialog() throws Exception {
        File silent = new File(Files.createTempDirectory("clip").toFile(), "silent.mp4");
        JobRun.run("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "testsrc=size=320x240:rate=25:duration=3",
                "-pix_fmt", "yuv420p", silent.getPath());
        SplitAudioActivity screen = JobRun.open(SplitAudioActivity.class, "Split audio", silent);
        screen.findViewById(R.id.save).performClick();
        JobRun.idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.operation_failure),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rotatingWithNoTurnChosenOpensNoDialog() throws Exception {
        RotateActivity screen = JobRun.open(RotateActivity.class, "Rotate", JobRun.clip("walk.mp4", 320, 240, 2));
        screen.findViewById(R.id.save).performClick();
        JobRun.idle();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
