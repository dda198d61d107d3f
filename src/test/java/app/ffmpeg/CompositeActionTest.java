package app.ffmpeg;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

/** Rotate's ffmpeg arguments (CompositeAction mode 0): the radio index picks the filter. */
public class CompositeActionTest {

    private static List<String> args(int index) {
        List<String> cmd = new ArrayList<>();
        new CompositeAction("in.mp4", index, 0).invoke(cmd);
        return cmd;
    }

    @Test
    public void indexZeroAndThreeFlipOthersTranspose() {
        assertEquals(List.of("-i", "in.mp4", "-vf", "vflip", "-c:a", "copy"), args(0));
        assertEquals("transpose=1", args(1).get(3));
        assertEquals("transpose=2", args(2).get(3));
        assertEquals("hflip", args(3).get(3));
    }
}
