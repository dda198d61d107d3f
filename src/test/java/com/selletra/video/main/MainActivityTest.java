package com.selletra.video.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selletra.video.editor.R;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import ui.ButtonListView;
import ui.FeatureItem;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static List<String> titles(ButtonListView page) {
        List<String> titles = new ArrayList<>();
        for (Object item : ((adapter.BaseListAdapter) page.getAdapter()).getData()) {
            titles.add(((FeatureItem) item).title);
        }
        return titles;
    }

    @Test
    public void startsOnTheMainScreenWithBothPagesOfTiles() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(activity.findViewById(R.id.toolbar).isShown());
        MainViewPager pager = activity.findViewById(R.id.main_pager);
        assertEquals(Arrays.asList("Cut & Compress", "Crop", "Split video", "Merge", "Ratio", "Add audio",
                "Split audio", "Filter", "Watermark"), titles(pager.getPage1()));
        List<String> second = titles(pager.getPage2());
        assertEquals(Arrays.asList("No watermark", "Background", "Snapshot", "Speed", "Rotate", "Reverse",
                "GIF", "PiP"), second.subList(0, 8));
        // all three rows of tiles are laid out, the third ends above the page indicator
        assertEquals(9, pager.getPage1().getChildCount());
        int[] tile = new int[2], dots = new int[2];
        android.view.View last = pager.getPage1().getChildAt(8);
        last.getLocationInWindow(tile);
        testing.JobRun.view(pager, app.guide.PageIndicatorView.class).getLocationInWindow(dots);
        assertTrue(tile[1] + last.getHeight() <= dots[1]);

        // the last tile of page 2 is a sibling app: not installed and with no Play Store, it opens
        // the app's store page in the browser
        ((androidx.viewpager2.widget.ViewPager2) pager.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        testing.JobRun.settle(50);
        pager.getPage2().getChildAt(8).performClick();
        android.content.Intent page = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getString(R.string.family_package_merger),
                page.getDataString());
    }

    @Test
    public void backAsksBeforeLeavingAndANewerVersionPromptsTheUpdate() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.getOnBackPressedDispatcher().onBackPressed();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.library.ad.exit.DialogMainExit);
        assertTrue(!activity.isFinishing());

        MainActivity updated = Robolectric.buildActivity(MainActivity.class,
                new android.content.Intent().putExtra("versionCode", "999999")).setup().get();
        android.app.Dialog prompt = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals(updated.getString(R.string.update_available),
                ((android.widget.TextView) prompt.findViewById(android.R.id.message)).getText().toString());
    }

    /** Back from an export's result, the main screen asks for a rating when the remote config enables it. */
    @Test
    public void backFromAResultTheMainScreenAsksForARating() throws Exception {
        sh.RemoteConfig.defaults.put("fun_rate_guide", "{\"show\":true}");
        try {
            com.selletra.video.gif.GifActivity gif = testing.JobRun.open(com.selletra.video.gif.GifActivity.class, "GIF",
                    testing.JobRun.clip("walk.mp4", 320, 240, 2));
            gif.findViewById(R.id.save).performClick();
            testing.JobRun.idle();
            org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
            testing.JobRun.result(testing.JobRun.export());
            testing.JobRun.resultScreen.finish();
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            android.app.Dialog rate = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            assertEquals(main.getString(R.string.rate_message),
                    ((android.widget.TextView) rate.findViewById(android.R.id.message)).getText().toString());
        } finally {
            sh.RemoteConfig.defaults.put("fun_rate_guide", "{}");
        }
    }
}
