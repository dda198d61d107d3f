package com.selletra.video.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.selletra.video.editor.R;
import glfilter.FilterChain;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testing.JobRun;

/** The filter list's selection rule and the preview filter it builds. */
@RunWith(RobolectricTestRunner.class)
public class FilterListViewTest {

    @Test
    public void oneFilterAndOneEffectCombineAndNoneClearsThem() throws Exception {
        FilterActivity screen = FilterJobTest.openFilter(JobRun.clip("a.mp4", 320, 240, 1));
        FilterListView list = screen.findViewById(R.id.filter_list_view);
        int firstEffect = screen.getFilterInput().getInitialIndex();
        for (int position : new int[]{0, firstEffect, 1}) {
            list.getDataAdapter().getOnItemClick().onItemChildClick(list.getDataAdapter(), list, position);
        }
        // A second pick on the filters' side replaces the first; the effect stays.
        assertEquals(Arrays.asList(1, firstEffect), list.getSelectedPositions());
        // The strength dragged on the slider is what it shows when the filter is picked again.
        android.widget.SeekBar slider = screen.findViewById(R.id.seek_bar);
        shadowOf(slider).getOnSeekBarChangeListener().onProgressChanged(slider, 40, true);
        list.getDataAdapter().getOnItemClick().onItemChildClick(list.getDataAdapter(), list, 0);
        list.getDataAdapter().getOnItemClick().onItemChildClick(list.getDataAdapter(), list, 1);
        assertEquals(40, slider.getProgress());
        assertTrue(screen.getPlayerView().getGlFilter() instanceof FilterChain);
        list.getNoneView().performClick();
        assertEquals(Arrays.asList(), list.getSelectedPositions());
        assertNull(screen.getPlayerView().getGlFilter());
    }
}
