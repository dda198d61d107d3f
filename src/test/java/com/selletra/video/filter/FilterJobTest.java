package com.selletra.video.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.util.Size;
import android.widget.TextView;
import app.filter.ExportTask;
import com.selletra.video.convert.ConvertService;
import com.selletra.video.editor.R;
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
     * The export reaches the GPU composer with the preview's filter; the host has no GPU (EGL), and
     * the filter job has no ffmpeg fallback, so the progress screen reports the failure.
     */
    @Test
    public void filterTileExportsThePreviewsFilterThroughTheGpuComposer() throws Exception {
        FilterActivity screen = openFilter(JobRun.clip("walk.mp4", 640, 360, 2));
        FilterListView list = screen.findViewById(R.id.filter_list_view);
        list.getRecyclerView().getChildAt(2).findViewById(R.id.icon).performClick();
        JobRun.idle();
        Object filter = screen.getPlayerView().getGlFilter();
        JobRun.fileName(screen.findViewById(R.id.done), "warm").findViewById(R.id.confirm).performClick();
        ExportTask task = (ExportTask) ConvertService.currentTask;
        assertSame(filter, task.extra);
        assertEquals(new Size(640, 360), task.size);
        File out = new File((String) task.input);
        assertTrue(out.getPath(), out.getName().startsWith("Filter_warm") && out.getParent().endsWith("Movies/BetterVideo/Filter"));
        JobRun.export();
        TextView failure = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(screen.getString(R.string.operation_failure), failure.getText().toString());
        assertFalse(out.exists());
    }
}
