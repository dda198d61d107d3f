package com.selletra.video.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.util.Size;
import android.widget.TextView;
import app.filter.ExportTask;
import com.selletra.video.convert.ConvertService;
import com.selletra.video.editor.R;
import com.selletra.video.main.TrimVideoActivity;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import testing.JobRun;

@RunWith(RobolectricTestRunner.class)
public class FilterJobTest {

    /** Opens the filter screen on the clip and waits until its filter list is built. */
    static FilterActivity openFilter(File clip) throws InterruptedException {
        FilterActivity screen = JobRun.open(FilterActivity.class, "Filter", clip);
        for (int i = 0; i < 200 && screen.findViewById(R.id.filter_list_view) == null; i++) {
            Thread.sleep(50);
            JobRun.idle();
        }
        return screen;
    }

    /**
     * Every entry of the list hands the preview a filter that draws (an inner filter of its own,
     * no two alike); the export reaches the GPU composer with the preview's filter and the range
     * chosen on the trim screen. The host has no GPU (EGL), and the filter job has no ffmpeg
     * fallback, so the progress screen reports the failure.
     */
    @Test
    public void filterTileExportsThePreviewsFilterThroughTheGpuComposer() throws Exception {
        FilterActivity screen = openFilter(JobRun.clip("walk.mp4", 640, 360, 2));
        FilterListView list = screen.findViewById(R.id.filter_list_view);
        java.util.Set<String> looks = new java.util.HashSet<>();
        int count = list.getDataAdapter().getItemCount();
        for (int position = 0; position < count; position++) {
            list.getNoneView().performClick();
            list.getDataAdapter().getOnItemClick().onItemChildClick(list.getDataAdapter(), list, position);
            render.ClockSource inner = ((glfilter.FilterEffect) screen.getPlayerView().getGlFilter()).inner;
            assertNotNull("entry " + position, inner);
            looks.add(inner instanceof gl.filter.GridFilter ? ((gl.filter.GridFilter) inner).gridX.getValue()
                    + "x" + ((gl.filter.GridFilter) inner).gridY.getValue() : inner.fragmentShaderSource);
        }
        assertEquals(count, looks.size());
        list.getNoneView().performClick();
        list.getRecyclerView().getChildAt(2).findViewById(R.id.icon).performClick();
        JobRun.idle();
        Object filter = screen.getPlayerView().getGlFilter();
        // The trim screen's timeline (a stand-in) has no handles: the range is set on the clip it returns.
        org.robolectric.android.controller.ActivityController<TrimVideoActivity> opened = JobRun.tapTo(screen, R.id.trim, TrimVideoActivity.class);
        TrimVideoActivity trim = opened.get();
        trim.mediaEntity.startTime = 500;
        trim.mediaEntity.endTime = 1500;
        trim.findViewById(R.id.confirm).performClick();
        shadowOf(screen).receiveResult(opened.getIntent(), Activity.RESULT_OK, shadowOf(trim).getResultIntent());
        for (int i = 0; i < 100 && screen.selectedClip == null; i++) {
            Thread.sleep(20);
            JobRun.idle();
        }
        JobRun.fileName(screen.findViewById(R.id.done), "warm").findViewById(R.id.confirm).performClick();
        ExportTask task = (ExportTask) ConvertService.currentTask;
        assertSame(filter, task.extra);
        assertEquals(new Size(640, 360), task.size);
        File out = new File((String) task.input);
        assertTrue(out.getPath(), out.getName().startsWith("Filter_warm") && out.getParent().endsWith("Movies/BetterVideo/Filter"));
        JobRun.export();
        assertEquals(500_000L, task.task.rangeStart);
        assertEquals(1_500_000L, task.task.rangeEnd);
        TextView failure = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(screen.getString(R.string.operation_failure), failure.getText().toString());
        assertFalse(out.exists());
    }
}
