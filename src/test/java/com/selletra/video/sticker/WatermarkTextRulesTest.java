package com.selletra.video.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import app.image.ImageSizeCalculator;
import com.selletra.video.editor.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testing.JobRun;

/** The watermark screen's text row: what closing it keeps, and what the emotion panel's delete key removes. */
@RunWith(RobolectricTestRunner.class)
public class WatermarkTextRulesTest {
    private WatermarkActivity screen;

    @Before
    public void openScreen() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WatermarkActivity.class)
                .putExtra("key_selected", ImageSizeCalculator.clipFromFile(JobRun.clip("walk.mp4", 320, 240, 1), true));
        screen = Robolectric.buildActivity(WatermarkActivity.class, intent).setup().get();
        screen.findViewById(R.id.text_sticker).performClick();
        JobRun.idle();
    }

    @Test
    public void aTextStickerLeftEmptyIsDroppedWhenTheTextRowCloses() {
        screen.findViewById(R.id.action_ok).performClick();
        assertTrue(screen.getStickerView().stickers.isEmpty());
        assertTrue(screen.findViewById(R.id.text_sticker).isShown());

        screen.findViewById(R.id.text_sticker).performClick();
        JobRun.idle();
        screen.getEditText().setText("Hi");
        screen.findViewById(R.id.action_ok).performClick();
        assertEquals(1, screen.getStickerView().stickers.size());
    }

    @Test
    public void theEmotionPanelsDeleteKeyRemovesATrailingCodeWholeElseOneCharacter() {
        screen.getEditText().setText("Hi[smile]");
        screen.findViewById(R.id.emotion).performClick();
        JobRun.idle();
        View delete = deleteKey(screen.findViewById(R.id.emotion_panel));
        delete.performClick();
        assertEquals("Hi", screen.getEditText().getText().toString());
        delete.performClick();
        assertEquals("H", screen.getEditText().getText().toString());
    }

    private static View deleteKey(View panel) {
        ViewGroup group = (ViewGroup) panel;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof ImageView) {
                return group.getChildAt(i);
            }
        }
        throw new AssertionError("no delete key");
    }
}
