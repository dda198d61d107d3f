package com.selletra.video.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import app.volume.ClipVolumeDialog;
import com.selletra.video.editor.R;
import com.selletra.video.picker.SinglePickerActivity;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import testing.JobRun;
import ui.binding.TrimDialogBinding;

@RunWith(RobolectricTestRunner.class)
public class AddAudioJobTest {

    /** Saves under this name through the file name dialog and returns the file the export made. */
    private static File save(AddAudioActivity screen, String name) throws Exception {
        return JobRun.saveAs(screen, name);
    }

    /** Drags a finger on the view from x by dx pixels. */
    private static void drag(View view, float x, float dx) {
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + dx * i / 10, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x + dx, y, 0));
        JobRun.idle();
    }

    @Test
    public void addAudioTileLaysThePickedMusicUnderTheClip() throws Exception {
        File clip = JobRun.clip("walk.mp4", 640, 360, 4);
        File music = new File(clip.getParent(), "tune.mp3");
        JobRun.run("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "sine=frequency=880:duration=10", music.getPath());
        AddAudioActivity screen = JobRun.open(AddAudioActivity.class, "Add audio", clip);
        // The music comes from the app's audio picker, which hands on to the system picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        screen.findViewById(R.id.add_audio).performClick();
        JobRun.idle();
        Intent toPicker = shadowOf(screen).getNextStartedActivity();
        SinglePickerActivity picker = Robolectric.buildActivity(SinglePickerActivity.class, toPicker).setup().get();
        picker.findViewById(R.id.picker).performClick();
        JobRun.idle();
        JobRun.pick(picker, shadowOf(picker).getNextStartedActivityForResult().intent, music);
        shadowOf(screen).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        for (int i = 0; i < 200 && screen.viewModel == null; i++) {
            Thread.sleep(20);
            JobRun.idle();
        }
        // The music's range first covers the clip's length (0-4 s); its start handle is dragged on.
        JobRun.idle();
        drag(screen.findViewById(R.id.audio_range_selector), AudioRangeSelector.HANDLE_WIDTH / 2, 26);
        assertTrue(screen.viewModel.getRange().toString(), screen.viewModel.getRange().getFirst() > 500);
        assertEquals(4000L, (long) screen.viewModel.getRange().getSecond());
        File out = save(screen, "with tune");
        assertTrue(out.getPath(), out.getName().startsWith("with tune") && out.getParent().endsWith("Movies/BetterVideo/AddAudio"));
        assertEquals("h264\n640\n360", JobRun.probe(out, "stream=codec_name,width,height", "v:0"));
        assertEquals("aac", JobRun.probe(out, "stream=codec_name", "a:0"));
        assertEquals(4.0, Double.parseDouble(JobRun.probe(out, "format=duration", "a:0")), 0.2);
    }

    @Test
    public void mutingTheClipAloneSavesItWithoutSound() throws Exception {
        // Recorded like a phone does, without B-frames: Debian's ffmpeg 5.1 copies nothing of a
        // one-keyframe clip with B-frames when the range starts at 0 (-ss 0 -c:v copy).
        File clip = new File(JobRun.clip("talk.mp4", 320, 240, 2).getParent(), "phone.mp4");
        JobRun.run("ffmpeg", "-y", "-loglevel", "error", "-i", new File(clip.getParent(), "talk.mp4").getPath(),
                "-c:a", "copy", "-bf", "0", clip.getPath());
        AddAudioActivity screen = JobRun.open(AddAudioActivity.class, "Add audio", clip);
        screen.findViewById(R.id.mute_video).performClick();
        JobRun.idle();
        ClipVolumeDialog volume = (ClipVolumeDialog) ShadowDialog.getLatestDialog();
        ((TrimDialogBinding) volume.binding.getValue()).percentSeekBar.setProgress(0);
        volume.dismiss();
        File out = save(screen, "quiet");
        assertTrue(out.getPath(), out.getName().startsWith("quiet") && out.getParent().endsWith("Movies/BetterVideo/Split"));
        assertEquals("h264", JobRun.probe(out, "stream=codec_name", "v:0"));
        assertEquals("", JobRun.probe(out, "stream=codec_name", "a"));
    }
}
