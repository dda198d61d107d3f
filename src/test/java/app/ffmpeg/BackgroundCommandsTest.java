package app.ffmpeg;

import static org.junit.Assert.assertEquals;

import android.util.Size;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The background job's ffmpeg fallbacks: the clip fitted inside the new frame over a blur, a picture or a colour. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundCommandsTest {

    private static ArrayList<String> args(kotlin.jvm.functions.Function1<java.util.List<String>, kotlin.Unit> command) {
        ArrayList<String> list = new ArrayList<>();
        command.invoke(list);
        return list;
    }

    @Test
    public void aWideClipIsFittedByWidthOverItsOwnBlurredCopy() {
        ArrayList<String> list = args(new BlurBackgroundCommand("/v/in.mp4", 500, 3_000, new Size(1920, 1080), new Size(1080, 1080), 21));
        assertEquals(Arrays.asList("-i", "/v/in.mp4", "-ss", "0.5", "-to", "3.0", "-filter_complex",
                "[0:v]scale=1080:607[out0];[0:v]avgblur=sizeX=21,scale=1080:1080,setsar=1:1[out1];[out1][out0]overlay=x=0:y=236"), list);
    }

    @Test
    public void aColourOrPictureCanvasTakesTheClipAtEvenSizesInTheMiddle() {
        ArrayList<String> colour = args(new FillBackgroundCommand("/v/in.mp4", 0, 2_000, new Size(1920, 1080), new Size(1080, 1080), "#e53935"));
        assertEquals("[0:v]scale=1080:606,pad=1080:1080:0:237:color=#e53935,setsar=1:1", colour.get(colour.size() - 1));
        ArrayList<String> picture = args(new FillBackgroundCommand("/v/in.mp4", "/c/bg.jpg", 0, 2_000, new Size(360, 640), new Size(1138, 640)));
        assertEquals(Arrays.asList("-i", "/v/in.mp4", "-loop", "1", "-i", "/c/bg.jpg", "-ss", "0.0", "-to", "2.0", "-filter_complex",
                "[1:v]scale=1138:640:force_original_aspect_ratio=increase,crop=1138:640,setsar=1:1[bg];"
                        + "[0:v]scale=1138:640,setsar=1:1[clip];[clip][bg]overlay=shortest=1[back];"
                        + "[0:v]scale=360:640[fg];[back][fg]overlay=x=389:y=0", "-map", "0:a?"), picture);
    }
}
