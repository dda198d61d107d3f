package app.aspect;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The no-watermark job's input and filter arguments (LambdaDispatcher kind 6). */
@RunWith(RobolectricTestRunner.class)
public class DelogoArgsTest {

    private static ArrayList<String> args(Rect... rects) {
        ArrayList<String> command = new ArrayList<>();
        new LambdaDispatcher(6, "/v/in.mp4", new ArrayList<>(Arrays.asList(rects))).invoke(command);
        return command;
    }

    @Test
    public void eachRectangleIsOneDelogoWithEvenSizesRoundedDown() {
        assertEquals(Arrays.asList("-i", "/v/in.mp4", "-vf",
                        "delogo=x=10:y=20:w=100:h=40:show=0,delogo=x=5:y=7:w=50:h=32:show=0", "-c:a", "copy"),
                args(new Rect(10, 20, 110, 60), new Rect(5, 7, 56, 40)));
    }

    @Test
    public void withoutRectanglesNoFilterIsAdded() {
        assertEquals(Arrays.asList("-i", "/v/in.mp4", "-c:a", "copy"), args());
    }
}
