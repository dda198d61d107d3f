package app.aspect;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;
import android.net.Uri;
import app.picker.ClipInfo;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The crop job's ffmpeg input and filter arguments (LambdaDispatcher kind 7). */
@RunWith(RobolectricTestRunner.class)
public class CropArgsTest {

    @Test
    public void theTrimmedRangeIsCutWithOddSidesRoundedDownToEven() {
        ClipInfo clip = new ClipInfo(Uri.fromFile(new File("/v/in.mp4")), 1);
        clip.setPath("/v/in.mp4");
        clip.setDuration(10_000);
        clip.startTime = 1_500;
        clip.endTime = 4_000;
        ArrayList<String> command = new ArrayList<>();
        new LambdaDispatcher(7, clip, new Rect(11, 20, 312, 121)).invoke(command);
        assertEquals(Arrays.asList("-i", "/v/in.mp4", "-ss", "1.5", "-to", "4.0",
                "-filter:v", "crop=300:100:11:20", "-c:a", "copy"), command);
    }
}
