package app.aspect;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The background job's fill mode in ffmpeg: the frame cropped to the new ratio (LambdaDispatcher kind 5). */
@RunWith(RobolectricTestRunner.class)
public class ChangeRatioArgsTest {

    @Test
    public void theCropKeepsItsCornerAndRoundsOddSidesToEven() {
        ArrayList<String> command = new ArrayList<>();
        new LambdaDispatcher(5, "/v/in.mp4", new Rect(139, 3, 500, 360)).invoke(command);
        assertEquals(Arrays.asList("-i", "/v/in.mp4", "-filter:v", "crop=360:356:139:3", "-c:a", "copy"), command);
    }
}
