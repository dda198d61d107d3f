/*
 * Supplies BackgroundActivity's lazily computed values, with the mode fixed at construction
 * choosing which one invoke returns. Mode 0 inflates activity_background and wraps its views in an
 * ActivityBackgroundBinding. Modes 1, 3, 7 to 10 and the default return views from
 * activity.getBinding(), 4 returns the video Uri, and 5 and 6 return the target size and its
 * aspect ratio from activity.targetSize. Mode 2 finishes the activity.
 */
package app.background.ui;

import android.util.Size;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selletra.video.background.BackgroundActivity;
import com.selletra.video.background.BackgroundConfigView;
import com.selletra.video.editor.R;
import com.selletra.video.gpuv.player.GPUPlayerView;
import com.selletra.video.widget.BackToolbar;
import com.google.protobuf.f3_2;

import ui.binding.ActivityBackgroundBinding;
import kotlin.jvm.functions.Function0;
import kotlin.Pair;
import kotlin.Unit;
import views.ViewFinder;

public final class BackgroundLazyValue implements Function0 {
    public final BackgroundActivity activity;
    public final int mode;

    public BackgroundLazyValue(BackgroundActivity backgroundActivity, int i) {
        this.mode = i;
        this.activity = backgroundActivity;
    }

    @Override // functions.Supplier
    public final Object invoke() {
        FrameLayout frameLayout2;
        ImageView imageView2;
        CheckBox checkBox;
        TextView textView;
        BackgroundConfigView backgroundConfigView;
        switch (this.mode) {
            case 0:
                BackgroundActivity backgroundActivity = this.activity;
                int i = BackgroundActivity.DEFAULT_ZERO;
                i = R.layout.activity_background;
                // Inflated with no parent and attachToRoot false, so the root comes back detached.
                View inflate = backgroundActivity.getLayoutInflater().inflate(i, (ViewGroup) null, false);
                // Each lookup stores its id in i first, so when a view is missing i still holds
                // that id and the message below names it.
                i = R.id.background_view;
                backgroundConfigView = (BackgroundConfigView) ViewFinder.findChildViewById(i, inflate);
                // The nested checks follow the layout's ids in order and stop at the first null;
                // bg_view and toolbar must also be present even though they are only checked here.
                if (backgroundConfigView != null) {
                    i = R.id.bg_view;
                    ImageView imageView3 = (ImageView) ViewFinder.findChildViewById(i, inflate);
                    if (imageView3 != null) {
                        i = R.id.output_size;
                        textView = (TextView) ViewFinder.findChildViewById(i, inflate);
                        if (textView != null) {
                            i = R.id.save;
                            ImageView imageView4 = (ImageView) ViewFinder.findChildViewById(i, inflate);
                            if (imageView4 != null) {
                                i = R.id.switcher;
                                checkBox = (CheckBox) ViewFinder.findChildViewById(i, inflate);
                                if (checkBox != null) {
                                    i = R.id.toolbar;
                                    BackToolbar backToolbar = (BackToolbar) ViewFinder.findChildViewById(i, inflate);
                                    if (backToolbar != null) {
                                        i = R.id.trim;
                                        imageView2 = (ImageView) ViewFinder.findChildViewById(i, inflate);
                                        if (imageView2 != null) {
                                            i = R.id.video_container;
                                            frameLayout2 = (FrameLayout) ViewFinder.findChildViewById(i, inflate);
                                            if (frameLayout2 != null) {
                                                i = R.id.video_layout;
                                                FrameLayout frameLayout3 = (FrameLayout) ViewFinder.findChildViewById(i, inflate);
                                                if (frameLayout3 != null) {
                                                    i = R.id.video_view;
                                                    GPUPlayerView gPUPlayerView = (GPUPlayerView) ViewFinder.findChildViewById(i, inflate);
                                                    if (gPUPlayerView != null) {
                                                        // The root is cast to LinearLayout, and the views
                                                        // found above are passed in the binding
                                                        // constructor's order.
                                                        return new ActivityBackgroundBinding((LinearLayout) inflate, backgroundConfigView, textView, imageView4, checkBox, imageView2, frameLayout2, frameLayout3, gPUPlayerView);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a required view is missing; null is returned after the f3_2.j
                // call.
                f3_2.j("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
                return null;
            case 1:
                return this.activity.getBinding().videoLayout;
            case 2:
                backgroundActivity = this.activity;
                // Mode 2 closes the screen and returns Unit.INSTANCE, so invoke still yields a
                // value.
                backgroundActivity.finish();
                return Unit.INSTANCE;
            case 3:
                return this.activity.getBinding().videoContainer;
            case 4:
                return this.activity.getVideo().getUri();
            case 5:
                // Each read casts targetSize.getValue() to a Pair of Numbers, taking the first as
                // width and the second as height.
                return new Size(((Number) ((Pair) this.activity.targetSize.getValue()).getFirst()).intValue(), ((Number) ((Pair) this.activity.targetSize.getValue()).getSecond()).intValue());
            case 6:
                i = ((Number) ((Pair) this.activity.targetSize.getValue()).getFirst()).intValue();
                // Multiplying by 1.0f forces float division: a target of (1080, 1920) gives
                // 0.5625, where int division would give 0.
                return i * 1.0f / ((Number) ((Pair) this.activity.targetSize.getValue()).getSecond()).intValue();
            case 7:
                return this.activity.getBinding().videoView;
            case 8:
                return this.activity.getBinding().switcher;
            case 9:
                return this.activity.getBinding().save;
            case 10:
                return this.activity.getBinding().outputSize;
            // Any mode above 10, or a negative one, returns backgroundView.
            default:
                return this.activity.getBinding().backgroundView;
        }
    }
}
