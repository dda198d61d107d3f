package app.aspect;

import static org.junit.Assert.assertEquals;

import android.net.Uri;
import app.picker.ClipInfo;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The watermark fallback's ffmpeg arguments (LambdaDispatcher kind 4). */
@RunWith(RobolectricTestRunner.class)
public class WatermarkArgsTest {

    @Test
    public void theTrimmedRangeGetsTheStickerPictureOverItsFrameWithTheSoundCopied() {
        ClipInfo clip = new ClipInfo(Uri.fromFile(new File("/v/in.mp4")), 1);
        clip.setPath("/v/in.mp4");
        clip.setDuration(10_000);
        clip.startTime = 2_000;
        clip.endTime = 7_200;
        ArrayList<String> command = new ArrayList<>();
        new LambdaDispatcher(4, clip, "/c/mark.png").invoke(command);
        assertEquals(Arrays.asList("-i", "/v/in.mp4", "-ss", "2.0", "-to", "7.2", "-vf",
                "movie=/c/mark.png[watermark];[in][watermark] overlay=main_w-overlay_w-0:main_h-overlay_h-0[out]",
                "-c:a", "copy"), command);
    }
}
