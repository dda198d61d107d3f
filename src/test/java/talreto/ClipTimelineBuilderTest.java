package talreto;

import static org.junit.Assert.assertEquals;

import android.graphics.Point;
import android.net.Uri;
import android.util.Size;
import app.picker.ClipInfo;
import app.picker.MediaItemCreator;
import java.io.File;
import java.util.Arrays;
import kotlin.Triple;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The PiP overlay graph (kind 1): each clip's trim, the window's size and opacity, its place. */
@RunWith(RobolectricTestRunner.class)
public class ClipTimelineBuilderTest {

    private static ClipInfo clip(String name, long duration) {
        ClipInfo clip = MediaItemCreator.fromUri(Uri.fromFile(new File("/tmp", name)), 1);
        clip.duration = duration;
        return clip;
    }

    @Test
    public void onlyATrimmedTailWritesAnEndAndTheWindowIsScaledFadedAndPlaced() {
        ClipInfo window = clip("window.mp4", 4000);
        window.setTrim(1000, 3000);
        ClipInfo background = clip("back.mp4", 5000);
        StringBuilder graph = new StringBuilder();
        new ClipTimelineBuilder(new Triple<>(new Size(200, 150), new Size(640, 480), new Size(640, 480)),
                Arrays.asList(window, background), 0.5f, new Point(40, 30)).invoke(graph);
        assertEquals("[0:v]trim=start=1.0:end=3.0,setpts=PTS-STARTPTS,scale=200x150,format=yuva420p,colorchannelmixer=aa=0.5[fg];"
                + "[1:v]trim=start=0.0,setpts=PTS-STARTPTS,scale=640x480[bg];[bg][fg]overlay=x=40:y=30", graph.toString());
    }
}
