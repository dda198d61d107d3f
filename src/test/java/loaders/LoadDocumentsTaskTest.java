package loaders;

import static org.junit.Assert.assertEquals;

import adapter.BaseListAdapter;
import androidx.viewpager.widget.ViewPager;
import app.documents.DocumentListView;
import app.documents.MediaPaths;
import app.picker.ClipInfo;
import com.selletra.video.mydocuments.MyDocumentsActivity;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import testing.JobRun;

/** A documents page lists a folder's visible, non-empty files, newest first. */
@RunWith(RobolectricTestRunner.class)
public class LoadDocumentsTaskTest {

    @Test
    public void hiddenAndEmptyFilesAreLeftOutAndTheNewestComesFirst() throws Exception {
        File folder = MediaPaths.gifDir;
        folder.mkdirs();
        for (String name : new String[]{"old.gif", "new.gif", ".hidden.gif"}) {
            Files.write(new File(folder, name).toPath(), new byte[]{1, 2, 3});
        }
        new File(folder, "empty.gif").createNewFile();
        new File(folder, "old.gif").setLastModified(System.currentTimeMillis() - 60_000);
        MyDocumentsActivity screen = Robolectric.buildActivity(MyDocumentsActivity.class).setup().get();
        ViewPager pager = (ViewPager) screen.viewPager.getValue();
        pager.setCurrentItem(2);
        DocumentListView page = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (((DocumentListView) pager.getChildAt(i)).files == MediaPaths.gifDirs) {
                page = (DocumentListView) pager.getChildAt(i);
            }
        }
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 200 && names.isEmpty(); i++) {
            JobRun.idle();
            Thread.sleep(20);
            for (Object clip : ((BaseListAdapter) page.getAdapter()).getData()) {
                String name = new File(((ClipInfo) clip).getPath()).getName();
                if (name.matches("(old|new|empty|\\.hidden)\\.gif")) { // earlier tests' GIFs may be there too
                    names.add(name);
                }
            }
        }
        assertEquals(List.of("new.gif", "old.gif"), names);
    }
}
