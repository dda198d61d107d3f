package com.selletra.video.split;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.cutter.events.RangeSelector;
import app.result.FileNameDialog;
import com.selletra.video.editor.R;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testing.JobRun;

@RunWith(RobolectricTestRunner.class)
public class SplitAudioJobTest {

    private static File save(SplitAudioActivity screen, String name, int resolution) throws Exception {
        FileNameDialog dialog = JobRun.fileName(screen.findViewById(R.id.save), name);
        if (resolution != 0) {
            dialog.resolutionGroup().check(resolution);
        }
        dialog.findViewById(R.id.confirm).performClick();
        return JobRun.result(JobRun.export());
    }

    @Test
    public void splitAudioKeepsTheAudioAsMp3OrTheRangeOfTheVideoWithoutSound() throws Exception {
        SplitAudioActivity first = JobRun.open(SplitAudioActivity.class, "Split audio", JobRun.clip("song.mp4", 320, 240, 6));
        // The waveform of the clip's sound: a 1080 x 180 picture drawn by ffmpeg.
        for (long until = System.currentTimeMillis() + 20_000; first.getBinding().thumbnailsAudio.getDrawable() == null
                && System.currentTimeMillis() < until; Thread.sleep(50)) {
            JobRun.idle();
        }
        assertEquals(180, first.getBinding().thumbnailsAudio.getDrawable().getIntrinsicHeight());
        // An empty name (the harmless mistake): the dialog takes the clip's name instead.
        File song = save(first, " ", 0);
        assertTrue(song.getPath(), song.getName().startsWith("song") && song.getName().endsWith(".mp3")
                && !song.getName().contains("song.mp4"));
        assertTrue(song.getPath(), song.getParent().endsWith("Music/BetterVideo/Split"));
        assertEquals("mp3", JobRun.probe(song, "stream=codec_name", "a:0"));
        assertEquals("", JobRun.probe(song, "stream=codec_name", "v"));
        assertEquals(6.0, Double.parseDouble(JobRun.probe(song, "format=duration", "a:0")), 0.2);

        SplitAudioActivity screen = JobRun.open(SplitAudioActivity.class, "Split audio", JobRun.clip("walk.mp4", 640, 360, 8));
        RangeSelector range = screen.getBinding().cutter.getRange();
        range.moveEndpoint(range.getViewWidth() * 0.5f, true);
        screen.findViewById(R.id.mute_video).performClick();
        File walk = save(screen, "walk muted", R.id.r_240p);
        assertTrue(walk.getPath(), walk.getParent().endsWith("Movies/BetterVideo/Split"));
        assertEquals("h264", JobRun.probe(walk, "stream=codec_name", "v:0"));
        assertEquals("", JobRun.probe(walk, "stream=codec_name", "a"));
        assertEquals("240", JobRun.probe(walk, "stream=height", "v:0"));
        assertEquals(4.0, Double.parseDouble(JobRun.probe(walk, "format=duration", "v:0")), 0.3);
    }
}
