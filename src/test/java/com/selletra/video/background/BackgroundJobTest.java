package com.selletra.video.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import com.selletra.video.crop.AspectRatioListView;
import com.selletra.video.editor.R;
import com.yalantis.ucrop.UCropActivity;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import testing.JobRun;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the picture is blurred and saved as a real bitmap
public class BackgroundJobTest {

    private static BackgroundActivity open(String tile, File clip) throws InterruptedException {
        BackgroundActivity screen = JobRun.open(BackgroundActivity.class, tile, clip);
        settle();
        return screen;
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(40);
            JobRun.idle();
        }
    }

    private static AspectRatioListView ratios(View view) {
        if (view instanceof AspectRatioListView) {
            return (AspectRatioListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            AspectRatioListView found = ratios(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the ratio tab and the ratio at this position of its list (0 is 1:1, 2 is 16:9, 3 is 9:16). */
    private static void ratio(BackgroundConfigView config, int position) throws InterruptedException {
        config.findViewById(R.id.ratio).performClick();
        AspectRatioListView list = ratios(config);
        list.scrollToPosition(position);
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        JobRun.idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }

    private static File save(BackgroundActivity screen, String name) throws Exception {
        screen.findViewById(R.id.save).performClick();
        JobRun.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.file_alias)).setText(name);
        dialog.findViewById(R.id.confirm).performClick();
        return JobRun.result(JobRun.export());
    }

    @Test
    public void ratioAndBackgroundFitTheClipOnABlurredColouredOrPictureCanvas() throws Exception {
        // Ratio tile: the screen opens on 1:1 with the clip blurred behind it.
        File wide = JobRun.clip("walk.mp4", 640, 360, 2);
        File square = save(open("Ratio", wide), "square");
        assertTrue(square.getPath(), square.getParent().endsWith("Movies/BetterVideo/Background") && square.getName().startsWith("square"));
        assertEquals("640", JobRun.probe(square, "stream=width", "v:0"));
        assertEquals("640", JobRun.probe(square, "stream=height", "v:0"));
        assertEquals("2.000000", JobRun.probe(square, "format=duration", "v:0"));
        assertEquals("aac", JobRun.probe(square, "stream=codec_name", "a:0"));
        // The clip sits unchanged in the middle band; above it is the blurred clip, not black.
        assertTrue(JobRun.distance(JobRun.colour(wide, 0, 100, 640, 160), JobRun.colour(square, 0, 240, 640, 160)) < 20);
        assertTrue(JobRun.distance(new int[3], JobRun.colour(square, 0, 0, 640, 120)) > 150);

        // Background tile: a colour, then 16:9 for a portrait clip; an empty name keeps the clip's name.
        File tall = JobRun.clip("tall.mp4", 360, 640, 2);
        BackgroundActivity screen = open("Background", tall);
        BackgroundConfigView config = (BackgroundConfigView) screen.configView.getValue();
        config.getColorList().recyclerView.findViewHolderForAdapterPosition(3).itemView.performClick();
        ratio(config, 2);
        File coloured = save(screen, "");
        assertTrue(coloured.getName(), coloured.getName().startsWith("tall-"));
        assertEquals("1138", JobRun.probe(coloured, "stream=width", "v:0"));
        assertEquals("640", JobRun.probe(coloured, "stream=height", "v:0"));
        assertTrue(JobRun.distance(new int[]{0xe5, 0x39, 0x35}, JobRun.colour(coloured, 0, 0, 300, 640)) < 20);
        assertTrue(JobRun.distance(JobRun.colour(tall, 0, 0, 360, 640), JobRun.colour(coloured, 389, 0, 360, 640)) < 20);

        // A picture from the gallery through the crop screen, behind the wide clip (30 fps) at 9:16.
        File picture = new File(wide.getParentFile(), "green.png");
        JobRun.run("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "color=0x00c000:size=300x300", "-frames:v", "1", picture.getPath());
        File wide30 = new File(wide.getParentFile(), "wide30.mp4");
        JobRun.run("ffmpeg", "-v", "error", "-i", wide.getPath(), "-r", "30", wide30.getPath());
        screen = open("Background", wide30);
        config = (BackgroundConfigView) screen.configView.getValue();
        config.getColorList().secondButton.performClick();
        JobRun.idle();
        Intent gallery = shadowOf(screen).getNextStartedActivity();
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        JobRun.idle();
        Intent crop = shadowOf(screen).getNextStartedActivity();
        UCropActivity cropScreen = Robolectric.buildActivity(UCropActivity.class, crop).create().get();
        for (int i = 0; i < 100 && !cropScreen.isFinishing(); i++) {
            Thread.sleep(20);
            JobRun.idle();
        }
        shadowOf(screen).receiveResult(crop, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());
        settle();
        ratio(config, 3);
        File pictured = save(screen, "green");
        assertEquals("640", JobRun.probe(pictured, "stream=width", "v:0"));
        assertEquals("1138", JobRun.probe(pictured, "stream=height", "v:0"));
        assertEquals("30/1", JobRun.probe(pictured, "stream=r_frame_rate", "v:0"));
        assertTrue(JobRun.distance(new int[]{0, 0xc0, 0}, JobRun.colour(pictured, 0, 0, 640, 300)) < 40);
    }
}
