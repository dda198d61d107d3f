/*
 * Sets up and routes the media-editing screens built on this base class. onCreate applies the same
 * edge-to-edge bar style for both system bars, locks portrait orientation, runs the superclass and
 * then calls onCreateContent. onContentChanged attaches an insets listener to the content view's
 * first child. pickMedia chooses a permission and picker path from the SDK level and media type.
 * openTrimActivity packs a clip into extras and launches TrimVideoActivity for a result. The
 * edited clip is read once from the launching intent and kept.
 */
package app.media;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.aspect.ResultLambda;
import app.guide.TaggedHandler;
import app.merger.ui.ClipCallback;
import app.merger.ui.LazyFactory;
import app.permissions.PermissionRequester;
import app.picker.ClipInfo;
import app.volume.MediaUtils;

import systembars.EdgeToEdge;
import systembars.SystemBarColors;
import systembars.SystemBarStyle;

import com.selletra.video.main.TrimVideoActivity;

import host.BackEvent;

import com.selletra.video.base.BaseActivity;

import java.util.WeakHashMap;

import androidx.core.view.ViewCompat;
import compat.ViewSupport;

import kotlin.jvm.functions.Function1;

public abstract class BaseMediaActivity extends BaseActivity {
    /**
     * Both flags are set true in the only constructor and never reassigned. Code here reads them
     * through getToolbarVisible and getApplyInsets, so behaviour changes only where those getters
     * are overridden.
     */
    public final boolean toolbarVisible;
    public final boolean applyInsets;

    public BaseMediaActivity() {
        toolbarVisible = true;
        applyInsets = true;
    }

    /**
     * If bit 0 of mask is set, type is forced to 1. For example, mask 1 with type 2 picks type 1,
     * while mask 0 keeps type 2. The factory passed on is always null.
     */
    public static void pickMediaDefault(BaseMediaActivity baseMediaActivity, int type, Function1 callback, int mask) {
        if ((mask & 1) != 0) {
            type = 1;
        }
        baseMediaActivity.pickMedia(type, null, callback);
    }

    /**
     * replace is always false. The flag sent as "showVolumeDialog" is true only when bit 2 of mask
     * (value 4) is set: mask 4 or 6 gives true, mask 2 gives false.
     */
    public static void openTrimActivityDefault(BaseMediaActivity baseMediaActivity, ClipInfo clipInfo, Function1 callback, int mask) {
        baseMediaActivity.openTrimActivity(clipInfo, false, (mask & 4) != 0, callback);
    }

    public boolean getApplyInsets() {
        return this.applyInsets;
    }

    public boolean getToolbarVisible() {
        return this.toolbarVisible;
    }

    /** Screens without the toolbar let their content run under the status bar. */
    public boolean ignoresTopInset() {
        return !getToolbarVisible();
    }

    /**
     * Hook called from onStop only when the activity is finishing; it does nothing by default.
     */
    public void onFinishing() {
    }

    /** Whether leaving this screen may show an exit ad; screens without one answer false. */
    public boolean showExitAd() {
        return true;
    }

    /**
     * Cache filled by getClip; it is null until the first read.
     */
    private ClipInfo clip;

    /** The clip this screen edits: the "key_selected" extra of the intent that started it. */
    public ClipInfo getClip() {
        // When the intent carries no "key_selected" extra, clip stays null and the lookup is
        // repeated on every call.
        if (clip == null) {
            clip = getIntent().getParcelableExtra("key_selected");
        }
        return clip;
    }

    /** The same clip under the name the click handlers use. */
    public ClipInfo clipInfo() {
        return getClip();
    }

    /**
     * Builds the screen; called at the end of onCreate. Single-clip editors read their clip with
     * getClip(). Screens that build their content in onCreate leave it empty.
     */
    public void onCreateContent(Bundle savedInstanceState) {
    }

    @Override
    public final void onContentChanged() {
        if (getApplyInsets()) {
            ViewGroup viewGroup = (ViewGroup) findViewById(android.R.id.content);
            // Only the first child of android.R.id.content gets the listener. If no content view
            // is set, nothing is attached.
            View childAt = viewGroup != null ? viewGroup.getChildAt(0) : null;
            if (childAt != null) {
                WeakHashMap viewMap = ViewSupport.viewMap;
                ViewCompat.setOnApplyWindowInsetsListener(childAt, new TaggedHandler(this, 24));
                // Asks for a new insets pass so the listener just installed runs for the current
                // insets.
                childAt.requestApplyInsets();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SystemBarColors systemBarColors = SystemBarColors.DEFAULT;
        EdgeToEdge.apply(this, new SystemBarStyle(0, 0, 2, systemBarColors), new SystemBarStyle(0, 0, 2, systemBarColors));
        // 1 is SCREEN_ORIENTATION_PORTRAIT.
        setRequestedOrientation(1);
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so content building sees a fully created activity.
        onCreateContent(savedInstanceState);
    }

    @Override
    public void onStop() {
        // Separates a real exit from a stop caused by moving to the background; onFinishing is
        // skipped in the latter case.
        if (isFinishing()) {
            onFinishing();
        }
        super.onStop();
    }

    public final void launchForResult(ResultCallback resultCallback) {
        // The lifecycle-aware addCallback ties the callback to this activity, so the dispatcher
        // drops it when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new BackEvent(4, resultCallback, false));
    }

    /**
     * pickMedia called with its default arguments: bit 2 of defaults leaves the factory out (no
     * action on cancel).
     */
    public static void pickMediaFrom(BaseMediaActivity activity, int type, Function1 callback, int defaults) {
        activity.pickMedia(type, null, callback);
    }

    public final void pickMedia(int type, LazyFactory factory, Function1 callback) {
        // Below API 33, or for type 3 at any level, the picker is launched through
        // PipelineLauncher only after the media permission request. The permission group index
        // comes from type: 2 gives {2}, 3 gives {1}, anything else gives {0}. For example, type 1
        // on API 30 requests {0}.
        if (Build.VERSION.SDK_INT < 33 || type == 3) {
            PickerLauncher pickerLauncher = new PickerLauncher(type, this, factory, callback);
            if (type != 2) {
                if (type != 3) {
                    PermissionRequester.requestMediaPermissions(this, new int[]{0}, pickerLauncher);
                    return;
                } else {
                    PermissionRequester.requestMediaPermissions(this, new int[]{1}, pickerLauncher);
                    return;
                }
            }
            PermissionRequester.requestMediaPermissions(this, new int[]{2}, pickerLauncher);
            return;
        }
        // On API 33 and above, type 0 is handed to MediaUtils with only the callback, and factory
        // is ignored.
        if (type == 0) {
            MediaUtils.requestPermissions(this, callback);
            return;
        }
        PermissionRequester.requestPermissions(this, new String[]{type == 1 ? "video/mp4" : "image/*"}, 1, new ClipCallback(this, type, callback));
    }

    public final void openTrimActivity(ClipInfo info, boolean replace, boolean isKeyFrame, Function1 callback) {
        Bundle bundle = new Bundle();
        // These are the keys the trim screen receives; isKeyFrame travels under
        // "showVolumeDialog".
        bundle.putParcelable("MediaEntity", info);
        bundle.putBoolean("canReplace", replace);
        bundle.putBoolean("showVolumeDialog", isKeyFrame);
        ResultLambda resultLambda = new ResultLambda(6, this, callback);
        Intent intent = new Intent(this, TrimVideoActivity.class);
        intent.putExtras(bundle);
        PermissionRequester.launchIntent(this, intent, resultLambda);
    }
}
