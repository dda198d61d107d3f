package ui.binding;

import com.selletra.video.background.BackgroundConfigView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import com.selletra.video.gpuv.player.GPUPlayerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of R.layout.activity_background (root: LinearLayout). The constructor takes the views in the order the
 * screen code builds it; some views are also read under a second name.
 */
public final class ActivityBackgroundBinding implements ViewBinding {
    @NonNull public final LinearLayout root;
    @NonNull public final BackgroundConfigView backgroundView;
    @NonNull public final TextView outputSize;
    @NonNull public final ImageView save;
    @NonNull public final CheckBox switcher;
    @NonNull public final ImageView trim;
    @NonNull public final ImageView confirmButton;
    @NonNull public final FrameLayout videoContainer;
    @NonNull public final FrameLayout videoLayout;
    @NonNull public final GPUPlayerView videoView;

    public ActivityBackgroundBinding(@NonNull LinearLayout root, @NonNull BackgroundConfigView backgroundView, @NonNull TextView outputSize, @NonNull ImageView save, @NonNull CheckBox switcher, @NonNull ImageView trim, @NonNull FrameLayout videoContainer, @NonNull FrameLayout videoLayout, @NonNull GPUPlayerView videoView) {
        this.root = root;
        this.backgroundView = backgroundView;
        this.outputSize = outputSize;
        this.save = save;
        this.switcher = switcher;
        this.trim = trim;
        this.confirmButton = trim;
        this.videoContainer = videoContainer;
        this.videoLayout = videoLayout;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
