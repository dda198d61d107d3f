package app.volume;

import static org.junit.Assert.assertEquals;

import app.image.ImageSizeCalculator;
import app.picker.ClipInfo;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testing.JobRun;

@RunWith(RobolectricTestRunner.class)
public class SnapshotCoroutineTest {

    @Test
    public void whenFfmpegCannotReadThePathTheRetrieversFrameIsSaved() throws Exception {
        ClipInfo clip = ImageSizeCalculator.clipFromFile(JobRun.clip("locked.mp4", 320, 240, 2), true);
        clip.path = "/no/such/dir/locked.mp4"; // ffmpeg fails; the retriever reads the clip's uri
        File jpg = new File(OverlayEditor.process(clip, 1000).getPath());
        assertEquals("mjpeg", JobRun.probe(jpg, "stream=codec_name", "v:0"));
        assertEquals("320\n240", JobRun.probe(jpg, "stream=width,height", "v:0"));
    }

    @Test
    public void positionsReachFfmpegAsSecondsWithADotInAnyLocale() {
        java.util.Locale before = java.util.Locale.getDefault();
        java.util.Locale.setDefault(java.util.Locale.GERMANY);
        try {
            assertEquals("0.5", MediaUtils.formatTime(500));
            assertEquals("61.2", MediaUtils.formatTime(61_249));
        } finally {
            java.util.Locale.setDefault(before);
        }
    }
}
