package com.selletra.video.mydocuments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;
import app.documents.DocumentListView;
import app.gif.GifExportDialog;
import app.picker.ClipInfo;
import com.selletra.video.editor.R;
import com.selletra.video.gif.GifActivity;
import com.selletra.video.main.MainActivity;
import com.selletra.video.main.MainToolbar;
import com.selletra.video.pip.PipActivity;
import com.selletra.video.result.MediaResultActivity;
import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import testing.HostMediaStore;
import testing.JobRun;

@RunWith(RobolectricTestRunner.class)
public class MyDocumentsTest {

    @Test
    public void documentsListTwoExportsAndTheResultScreenRenamesSharesAndDeletes() throws Exception {
        Robolectric.setupContentProvider(HostMediaStore.class, HostMediaStore.AUTHORITY);
        File gif = exportGif();
        File video = exportPip();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainToolbar toolbar = main.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(toolbar.myDocumentsItem.getItemId(), 0);
        ActivityController<MyDocumentsActivity> documents =
                Robolectric.buildActivity(MyDocumentsActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        DocumentListView videos = page(documents.get(), 0);
        assertTrue(position(page(documents.get(), 2), gif) >= 0);
        assertTrue(position(videos, video) >= 0);

        // An empty name keeps the file's name; a new one renames it on disk.
        rename(documents, videos, video, "");
        assertTrue(video.exists());
        File renamed = new File(video.getParentFile(), "holiday.mp4");
        rename(documents, videos, video, "holiday");
        assertTrue(renamed.exists() && !video.exists());
        assertTrue(position(videos, renamed) >= 0);

        ActivityController<MediaResultActivity> result = openItem(documents, videos, renamed);
        result.get().findViewById(R.id.share).performClick();
        JobRun.idle();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());

        result.get().findViewById(R.id.delete).performClick();
        JobRun.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        finish(documents, result);
        assertFalse(renamed.exists());
        documents.pause().stop().destroy();
        main.finish();
    }

    private static File exportGif() throws Exception {
        GifActivity screen = JobRun.open(GifActivity.class, "GIF", JobRun.clip("walk.mp4", 320, 240, 2));
        screen.findViewById(R.id.save).performClick();
        JobRun.idle();
        GifExportDialog dialog = (GifExportDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.nameInput.getValue()).setText("walk");
        dialog.findViewById(R.id.confirm).performClick();
        return JobRun.result(JobRun.export());
    }

    private static File exportPip() throws Exception {
        PipActivity screen = JobRun.open(PipActivity.class, "PiP",
                JobRun.clip("one.mp4", 320, 240, 2), JobRun.clip("two.mp4", 320, 240, 2));
        for (int i = 0; i < 200 && screen.getBinding().pipView.getCropRect().width() < 10; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        screen.findViewById(R.id.save).performClick();
        JobRun.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        return JobRun.result(JobRun.export());
    }

    private static DocumentListView page(MyDocumentsActivity screen, int index) throws Exception {
        ViewPager pager = (ViewPager) screen.viewPager.getValue();
        pager.setCurrentItem(index);
        JobRun.idle();
        DocumentListView page = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i) instanceof DocumentListView
                    && ((DocumentListView) pager.getChildAt(i)).files == pageDirs(index)) {
                page = (DocumentListView) pager.getChildAt(i);
            }
        }
        for (int i = 0; i < 200 && data(page).isEmpty(); i++) {
            JobRun.idle();
            Thread.sleep(20);
        }
        return page;
    }

    private static File[] pageDirs(int index) {
        return new File[][]{app.documents.MediaPaths.allOutputDirs, app.documents.MediaPaths.musicSplitDirs,
                app.documents.MediaPaths.gifDirs, app.documents.MediaPaths.snapshotDirs}[index];
    }

    private static List<?> data(DocumentListView page) {
        return ((adapter.BaseListAdapter) page.getAdapter()).getData();
    }

    private static int position(DocumentListView page, File file) {
        for (int i = 0; i < data(page).size(); i++) {
            if (file.getPath().equals(((ClipInfo) data(page).get(i)).getPath())) {
                return i;
            }
        }
        return -1;
    }

    /** Taps the file on the page and opens the result screen it leads to. */
    private static ActivityController<MediaResultActivity> openItem(ActivityController<MyDocumentsActivity> documents, DocumentListView page, File file) {
        page.scrollToPosition(position(page, file));
        page.measure(1080, 1920);
        page.layout(0, 0, 1080, 1920);
        page.findViewHolderForAdapterPosition(position(page, file)).itemView.performClick();
        JobRun.idle();
        Intent intent = shadowOf(documents.get()).getNextStartedActivity();
        assertTrue(intent.getBooleanExtra("key_from_documents", false));
        return Robolectric.buildActivity(MediaResultActivity.class, intent).setup();
    }

    private static void rename(ActivityController<MyDocumentsActivity> documents, DocumentListView page, File file, String name) throws Exception {
        ActivityController<MediaResultActivity> result = openItem(documents, page, file);
        JobRun.fileName(result.get().findViewById(R.id.rename), name).findViewById(R.id.confirm).performClick();
        finish(documents, result);
        File now = new File(file.getParentFile(), (name.isEmpty() ? file.getName().replaceAll("\\.mp4$", "") : name) + ".mp4");
        for (int i = 0; i < 200 && position(page, now) < 0; i++) { // the page reloads
            JobRun.idle();
            Thread.sleep(20);
        }
    }

    /** Waits until the result screen closes with its result, and hands that to the documents screen. */
    private static void finish(ActivityController<MyDocumentsActivity> documents, ActivityController<MediaResultActivity> result) throws Exception {
        for (int i = 0; i < 200 && !result.get().isFinishing(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertTrue(result.get().isFinishing());
        Intent sent = shadowOf(result.get()).getResultIntent();
        int code = shadowOf(result.get()).getResultCode();
        result.pause().stop().destroy();
        shadowOf(documents.get()).receiveResult(result.getIntent(), code, sent);
        JobRun.idle();
    }
}
