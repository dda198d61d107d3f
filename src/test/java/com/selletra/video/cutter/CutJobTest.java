package com.selletra.video.cutter;

import static org.junit.Assert.assertEquals;

import android.widget.RadioButton;
import app.cutter.events.RangeSelector;
import app.clip.TimelineClip;
import com.mimevan.video.timeline.widget.VideoTimelineConstraintLayout;
import com.selletra.video.customtrim.AdvanceTrimActivity;
import com.selletra.video.editor.R;
import java.io.File;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testing.JobRun;

@RunWith(RobolectricTestRunner.class)
public class CutJobTest {

    private static double seconds(File f) throws Exception {
        return Double.parseDouble(JobRun.probe(f, "format=duration", "v:0"));
    }

    /** Opens the Cut screen on an 8 s clip, picks the mode and the middle half, saves under a name. */
    private static CutterActivity saveMiddleHalf(int mode) throws Exception {
        CutterActivity screen = JobRun.open(CutterActivity.class, "Cut & Compress", JobRun.clip("trip.mp4", 320, 240, 8));
        ((RadioButton) screen.findViewById(mode)).performClick();
        JobRun.idle();
        RangeSelector range = screen.getCutterView().getRange();
        range.moveEndpoint(range.getViewWidth() * 0.25f, true);
        range.moveEndpoint(range.getViewWidth() * 0.75f, false);
        JobRun.fileName(screen.findViewById(R.id.save), "trip cut").findViewById(R.id.confirm).performClick();
        return screen;
    }

    @Test
    public void cutTileTrimsThePickedClipToTheChosenRange() throws Exception {
        CutterActivity screen = saveMiddleHalf(R.id.trim);
        kotlin.Pair<Long, Long> chosen = screen.getCutterView().getTrimRange();
        File out = JobRun.result(JobRun.export());
        assertEquals((chosen.getSecond() - chosen.getFirst()) / 1000.0, seconds(out), 0.3);
    }

    @Test
    public void cutModeKeepsTheClipLessTheRange() throws Exception {
        CutterActivity screen = saveMiddleHalf(R.id.cut);
        kotlin.Pair<Long, Long> chosen = screen.getCutterView().getTrimRange();
        File out = JobRun.result(JobRun.export());
        assertEquals(8 - (chosen.getSecond() - chosen.getFirst()) / 1000.0, seconds(out), 0.3);
    }

    @Test
    public void splitModeGivesTwoClipsThatAddUpToTheSource() throws Exception {
        saveMiddleHalf(R.id.split);
        List<File> parts = JobRun.results(JobRun.export());
        assertEquals(2, parts.size());
        assertEquals(8, seconds(parts.get(0)) + seconds(parts.get(1)), 0.3);
    }

    @Test
    public void advancedTrimJoinsTheRangesLeftAfterDeletingTheMiddle() throws Exception {
        CutterActivity cutter = JobRun.open(CutterActivity.class, "Cut & Compress", JobRun.clip("walk.mp4", 320, 240, 8, 12));
        org.robolectric.android.controller.ActivityController<AdvanceTrimActivity> opened = JobRun.tapTo(cutter, R.id.advanceCut, AdvanceTrimActivity.class);
        AdvanceTrimActivity screen = opened.get();
        VideoTimelineConstraintLayout timeline = JobRun.view(screen.getWindow().getDecorView(), VideoTimelineConstraintLayout.class);
        float pxPerSecond = timeline.getTimeLineValue().pxPerSecond;
        // split at 2 s and at 6 s, then delete the middle part (the part a split selects)
        JobRun.drag(timeline, 250, timeline.getHeight() - 5, -2 * pxPerSecond);
        JobRun.tapCompose(screen, "Split");
        JobRun.drag(timeline, 250, timeline.getHeight() - 5, -4 * pxPerSecond);
        JobRun.tapCompose(screen, "Split");
        JobRun.tapCompose(screen, "Delete");
        List<TimelineClip> kept = screen.viewModelLazy.getValue().getSegments();
        assertEquals(2, kept.size());
        assertEquals(0, kept.get(0).offset);
        assertEquals(8000, kept.get(1).endOffset);
        JobRun.tapCompose(screen, "Save");
        opened.pause().stop().destroy(); // leaving the screen ends its coroutines
        File out = JobRun.result(JobRun.export());
        assertEquals("Cutter", out.getParentFile().getName());
        assertEquals((kept.get(0).duration() + kept.get(1).duration()) / 1000.0, seconds(out), 0.3);
        // Every frame of both ranges is there, also the B-frames shown before the first range's end
        // (in decode order they follow the first frame past it); the second range starts on its
        // nearest key frame (every 480 ms, ties to the earlier) and keeps its length.
        long end0 = kept.get(0).endOffset, from = kept.get(1).offset, key = (from + 239) / 480 * 480;
        long end1 = Math.min(7960, key + 8000 - from);
        assertEquals(String.valueOf(end0 / 40 + 1 + (end1 - key) / 40 + 1), JobRun.run("ffprobe", "-v", "error",
                "-count_frames", "-select_streams", "v:0", "-show_entries", "stream=nb_read_frames", "-of", "csv=p=0", out.getPath()));
    }
}
