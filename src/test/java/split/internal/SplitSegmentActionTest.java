package split.internal;

import static org.junit.Assert.assertEquals;

import android.util.Range;
import app.cutter.events.CutVideoTask;
import com.selletra.video.convert.ConvertService;
import com.selletra.video.split.SplitVideoActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testing.JobRun;

@RunWith(RobolectricTestRunner.class)
public class SplitSegmentActionTest {

    @Test
    public void aTailUnderTwoSecondsIsSharedWithTheLastPart() throws Exception {
        SplitVideoActivity screen = JobRun.open(SplitVideoActivity.class, "Split video", JobRun.clip("hike.mp4", 160, 120, 9));
        // 4 s parts of a 9 s clip leave a 1 s tail: the last part starts 2 s before the end.
        new SplitSegmentAction(screen, 4000, 3).invoke("hike", null, 0, false);
        List<String> ranges = new ArrayList<>();
        for (Object segment : ((CutVideoTask) ConvertService.currentTask).segments) {
            Range<?> range = (Range<?>) ((android.util.Pair<?, ?>) segment).second;
            ranges.add(range.getLower() + "-" + range.getUpper());
        }
        ConvertService.currentTask = null;
        JobRun.close();
        assertEquals(List.of("0-4000", "4000-" + (screen.getFileSize() - 2000), (screen.getFileSize() - 2000) + "-" + screen.getFileSize()), ranges);
    }
}
