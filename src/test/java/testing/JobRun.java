package testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import com.selletra.video.convert.ConvertActivity;
import com.selletra.video.convert.ConvertResultListActivity;
import com.selletra.video.convert.ConvertService;
import com.selletra.video.main.MainActivity;
import com.selletra.video.result.MediaResultActivity;
import app.picker.ClipInfo;
import com.selletra.video.main.MainViewPager;
import com.selletra.video.editor.R;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import ui.ButtonListView;
import ui.FeatureItem;

/** Runs a job the way a user does: main screen, tile, picker, screen, export service, result. */
public final class JobRun {
    private JobRun() {}

    /** Makes a test clip with Debian's ffmpeg: testsrc video of the given size, a sine tone. */
    public static File clip(String name, int width, int height, int seconds) throws Exception {
        return clip(name, width, height, seconds, 250);
    }

    /** The same, with a key frame every keyFrames frames (a phone's camera writes one about every second). */
    public static File clip(String name, int width, int height, int seconds, int keyFrames) throws Exception {
        File f = new File(Files.createTempDirectory("clip").toFile(), name);
        run("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i",
                "testsrc=size=" + width + "x" + height + ":rate=25:duration=" + seconds, "-f", "lavfi", "-i",
                "sine=frequency=440:duration=" + seconds, "-shortest", "-pix_fmt", "yuv420p", "-g", "" + keyFrames, f.getPath());
        return f;
    }

    /** Taps the Compose button whose text or icon description contains label, as a user does. */
    public static void tapCompose(Activity screen, String label) {
        // the screen draws its last changes on the next frames first
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        if (!tap(composeRoot(screen.getWindow().getDecorView()).getSemanticsOwner().getUnmergedRootSemanticsNode(), label)) {
            throw new AssertionError("no enabled button " + label);
        }
        idle();
    }

    private static androidx.compose.ui.platform.ViewRootForTest composeRoot(android.view.View v) {
        return view(v, androidx.compose.ui.platform.ViewRootForTest.class);
    }

    /** The first view of this type in the tree (views a screen makes in code have no id). */
    public static <T> T view(android.view.View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                T found = view(((android.view.ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static boolean tap(androidx.compose.ui.semantics.SemanticsNode node, String label) {
        androidx.compose.ui.semantics.SemanticsConfiguration c = node.getConfig();
        androidx.compose.ui.semantics.SemanticsProperties p = androidx.compose.ui.semantics.SemanticsProperties.INSTANCE;
        androidx.compose.ui.semantics.SemanticsActions a = androidx.compose.ui.semantics.SemanticsActions.INSTANCE;
        for (androidx.compose.ui.semantics.SemanticsNode child : node.getChildren()) {
            androidx.compose.ui.semantics.SemanticsConfiguration cc = child.getConfig();
            String words = cc.getOrElseNullable(p.getContentDescription(), () -> null) + " " + cc.getOrElseNullable(p.getText(), () -> null);
            if (words.contains(label) && c.contains(a.getOnClick()) && !c.contains(p.getDisabled())) {
                ((kotlin.jvm.functions.Function0<?>) c.get(a.getOnClick()).getAction()).invoke();
                return true;
            }
            if (tap(child, label)) return true;
        }
        return false;
    }

    /** Taps the view at (x, y), as a finger does. */
    public static void tapAt(android.view.View view, float x, float y) {
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Lets ms pass, on the clock and for the screen's coroutines that wait in real time. */
    public static void settle(int ms) throws InterruptedException {
        Thread.sleep(ms);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
    }

    /** Drags a finger slowly across the view by dx pixels at height y, so no fling follows. */
    public static void drag(android.view.View view, float x, float y, float dx) {
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int k = 1; k <= 20; k++) {
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + k * 50, android.view.MotionEvent.ACTION_MOVE, x + dx * k / 20, y, 0));
        }
        // the finger rests before it lifts
        for (int k = 1; k <= 5; k++) {
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 1000 + k * 50, android.view.MotionEvent.ACTION_MOVE, x + dx, y, 0));
        }
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 1260, android.view.MotionEvent.ACTION_UP, x + dx, y, 0));
        idle();
    }

    /** Runs a tool and returns its standard output. */
    public static String run(String... command) throws IOException, InterruptedException {
        return output(false, command).trim();
    }

    /** Runs a tool and returns what it printed on both streams. */
    public static String runMerged(String... command) throws IOException, InterruptedException {
        return output(true, command);
    }

    private static String output(boolean withErrors, String... command) throws IOException, InterruptedException {
        Process p = new ProcessBuilder(command).redirectErrorStream(withErrors).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        p.waitFor();
        return out;
    }

    /** ffprobe's value of one entry, e.g. probe(f, "stream=width", "v:0"). */
    public static String probe(File f, String entry, String stream) throws Exception {
        return run("ffprobe", "-v", "error", "-select_streams", stream, "-show_entries", entry,
                "-of", "default=nw=1:nk=1", f.getPath());
    }

    /** Taps the main screen's tile with this title and returns the intent the tile started. */
    public static Intent tapTile(MainActivity main, String title) {
        MainViewPager pager = main.findViewById(R.id.main_pager);
        for (ButtonListView page : new ButtonListView[]{pager.getPage1(), pager.getPage2()}) {
            for (Object o : ((adapter.BaseListAdapter) page.getAdapter()).getData()) {
                FeatureItem item = (FeatureItem) o;
                if (title.equals(item.title)) {
                    item.onClick.invoke(item);
                    idle();
                    return shadowOf(main).getNextStartedActivity();
                }
            }
        }
        throw new AssertionError("no tile " + title);
    }

    /** The frame at 1 s as RGB bytes, after the video filter when one is given. */
    public static byte[] rgbAt1s(File f, String filter) throws IOException, InterruptedException {
        java.util.List<String> cmd = new java.util.ArrayList<>(java.util.Arrays.asList("ffmpeg", "-v", "error", "-ss", "1", "-i", f.getPath()));
        if (filter != null) cmd.addAll(java.util.Arrays.asList("-vf", filter));
        cmd.addAll(java.util.Arrays.asList("-frames:v", "1", "-f", "rawvideo", "-pix_fmt", "rgb24", "-"));
        Process p = new ProcessBuilder(cmd).start();
        byte[] px = p.getInputStream().readAllBytes();
        p.waitFor();
        return px;
    }

    /** Mean RGB of a w x h area of the frame at 1 s. */
    public static int[] colour(File f, int x, int y, int w, int h) throws IOException, InterruptedException {
        byte[] px = rgbAt1s(f, "crop=" + w + ":" + h + ":" + x + ":" + y + ",scale=1:1:flags=area");
        return new int[]{px[0] & 0xff, px[1] & 0xff, px[2] & 0xff};
    }

    /** How far apart two RGB colours are: the sum of the channel differences. */
    public static int distance(int[] a, int[] b) {
        return Math.abs(a[0] - b[0]) + Math.abs(a[1] - b[1]) + Math.abs(a[2] - b[2]);
    }

    /** Taps the button, writes the name in the file name dialog it opens, and returns that dialog unconfirmed. */
    public static app.result.FileNameDialog fileName(android.view.View button, String name) {
        button.performClick();
        idle();
        app.result.FileNameDialog dialog = (app.result.FileNameDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) dialog.nameInput$delegate.getValue()).setText(name);
        return dialog;
    }

    /** Saves the screen under the name (its save button, the file name dialog) and returns the file the export made. */
    public static File saveAs(Activity screen, String name) throws InterruptedException {
        fileName(screen.findViewById(R.id.save), name).findViewById(R.id.confirm).performClick();
        return result(export());
    }

    /** Answers the system picker opened by this activity with the given files. */
    public static Intent pick(Activity from, Intent picker, File... files) {
        Intent data = new Intent();
        if (files.length == 1) {
            data.setData(Uri.fromFile(files[0]));
        } else {
            // Several files come as the system picker's documents (content uris with a type).
            Robolectric.setupContentProvider(HostDocuments.class, HostDocuments.AUTHORITY);
            data.setClipData(android.content.ClipData.newRawUri("", HostDocuments.uriOf(files[0])));
            for (int i = 1; i < files.length; i++) {
                data.getClipData().addItem(new android.content.ClipData.Item(HostDocuments.uriOf(files[i])));
            }
        }
        shadowOf(from).receiveResult(picker, Activity.RESULT_OK, data);
        idle();
        return shadowOf(from).getNextStartedActivity();
    }

    /** Opens the screen a tile leads to, picking the given files. */
    public static <T extends Activity> T open(Class<T> type, String tile, File... files) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent screen = pick(main, tapTile(main, tile), files);
        if (screen == null || !type.getName().equals(screen.getComponent().getClassName())) {
            throw new AssertionError("the picker led to " + screen);
        }
        org.robolectric.android.controller.ActivityController<T> controller = Robolectric.buildActivity(type, screen).setup();
        opened = controller;
        return controller.get();
    }

    private static org.robolectric.android.controller.ActivityController<?> opened;

    /** Taps the button of the screen and opens the screen of this type it starts. */
    public static <T extends Activity> org.robolectric.android.controller.ActivityController<T> tapTo(Activity from, int button, Class<T> type) {
        from.findViewById(button).performClick();
        idle();
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup();
    }

    /** Closes the screen open() opened, as leaving it does on a device. */
    public static void close() {
        if (opened != null) {
            opened.pause().stop().destroy();
            opened = null;
        }
    }

    /** What an export showed: the highest progress on the progress screen, the screens opened after it. */
    public static final class Export {
        public int progress = -1;
        /** The job's title, as the progress screen showed it. */
        public CharSequence title;
        public final java.util.List<Intent> opened = new java.util.ArrayList<>();
        /** The progress screen, still open when the export failed (its dialog waits for OK). */
        public org.robolectric.android.controller.ActivityController<ConvertActivity> screen;
    }

    /**
     * Starts the export service the job asked for, shows the progress screen it opens, waits until
     * the task has finished, and returns what was shown.
     */
    public static Export export() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent start = shadowOf(app).getNextStartedService();
        if (start == null) {
            throw new AssertionError("no export service started");
        }
        org.robolectric.android.controller.ServiceController<ConvertService> service =
                Robolectric.buildService(ConvertService.class, start).create().startCommand(0, 1);
        // The notification permission request may come first.
        Intent progressScreen = shadowOf(app).getNextStartedActivity();
        while (progressScreen != null && (progressScreen.getComponent() == null
                || !ConvertActivity.class.getName().equals(progressScreen.getComponent().getClassName()))) {
            progressScreen = shadowOf(app).getNextStartedActivity();
        }
        if (progressScreen == null) {
            throw new AssertionError("the service opened no progress screen");
        }
        org.robolectric.android.controller.ActivityController<ConvertActivity> progressController =
                Robolectric.buildActivity(ConvertActivity.class, progressScreen).setup();
        ConvertActivity progress = progressController.get();
        Export export = new Export();
        export.screen = progressController;
        long until = System.currentTimeMillis() + 120_000;
        int starts = 1;
        while (ConvertService.currentTask != null && System.currentTimeMillis() < until) {
            idle();
            // a job that hands over to another task starts the service again
            Intent again = shadowOf(app).getNextStartedService();
            if (again != null) {
                service.withIntent(again).startCommand(0, ++starts);
            }
            if (progress.getBinding().progressText.length() > 0) {
                export.progress = Math.max(export.progress, progress.getBinding().progressBar.getProgress());
                export.title = progress.getBinding().toolbar.getTitle();
            }
            Thread.sleep(20);
        }
        idle();
        if (progress.isFinishing()) {
            progressController.pause().stop().destroy(); // a finished screen goes, as on a device
        }
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            export.opened.add(i);
        }
        return export;
    }

    /** Opens the result list the export opened, and returns the output files it shows. */
    public static java.util.List<File> results(Export export) {
        java.util.List<File> files = new java.util.ArrayList<>();
        for (Intent i : export.opened) {
            if (i.getComponent() != null && ConvertResultListActivity.class.getName().equals(i.getComponent().getClassName())) {
                Robolectric.buildActivity(ConvertResultListActivity.class, i).setup();
                for (String path : i.getStringArrayExtra("key_media")) {
                    files.add(new File(path));
                }
            }
        }
        return files;
    }

    /** The result screen result() opened last. */
    public static MediaResultActivity resultScreen;

    /** Opens the result screen the export opened, and returns the one output file it shows. */
    public static File result(Export export) {
        for (Intent i : export.opened) {
            if (i.getComponent() != null && MediaResultActivity.class.getName().equals(i.getComponent().getClassName())) {
                resultScreen = Robolectric.buildActivity(MediaResultActivity.class, i).setup().get();
                android.os.Bundle extra = i.getBundleExtra("key_extra_data");
                extra.setClassLoader(ClipInfo.class.getClassLoader());
                return new File(((ClipInfo) extra.getParcelable("key_media")).getPath());
            }
        }
        throw new AssertionError("no result screen in " + export.opened);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
