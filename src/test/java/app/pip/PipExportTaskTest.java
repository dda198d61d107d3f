package app.pip;

import static org.junit.Assert.assertEquals;

import android.graphics.Point;
import android.net.Uri;
import android.util.Size;
import app.documents.MediaPaths;
import app.picker.ClipInfo;
import app.picker.MediaItemCreator;
import java.io.File;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import testing.HostMediaStore;
import testing.JobRun;

/** PipExportTask's sound: a silent window clip leaves the background's sound. */
@RunWith(RobolectricTestRunner.class)
public class PipExportTaskTest {

    @Test
    public void aSilentWindowKeepsTheBackgroundsSound() throws Exception {
        Robolectric.setupContentProvider(HostMediaStore.class, HostMediaStore.AUTHORITY);
        File silent = new File(JobRun.clip("x.mp4", 160, 120, 1).getParentFile(), "silent.mp4");
        JobRun.run("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "testsrc=size=160x120:rate=25:duration=2",
                "-pix_fmt", "yuv420p", silent.getPath());
        ClipInfo window = MediaItemCreator.fromUri(Uri.fromFile(silent), 1);
        ClipInfo background = MediaItemCreator.fromUri(Uri.fromFile(JobRun.clip("back.mp4", 320, 240, 3)), 1);
        for (ClipInfo clip : new ClipInfo[]{window, background}) {
            clip.loadMetadata();
        }
        new PipExportTask("silent", Arrays.asList(window, background), 3000, new Size(80, 60), new Size(320, 240),
                new Size(320, 240), 500000, new Point(10, 10), 1f).run();
        File out = new File(MediaPaths.pipDir, "silent.mp4");
        assertEquals("aac", JobRun.probe(out, "stream=codec_name", "a:0"));
        assertEquals(3, Double.parseDouble(JobRun.probe(out, "stream=duration", "a:0")), 0.2);
        assertEquals("320", JobRun.probe(out, "stream=width", "v:0"));
    }
}
