/*
 * Keeps references to the views of a background panel, rooted at a LinearLayout and including a
 * GPU-backed player view. The constructor stores each argument in a final field and does no lookup
 * or checking of its own, so the caller must already hold every view. getRoot hands back the
 * LinearLayout to attach to a parent.
 */
package ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selletra.video.background.BackgroundConfigView;
import com.selletra.video.gpuv.player.GPUPlayerView;

import androidx.viewbinding.ViewBinding;

/**
 * A {@link ViewBinding} whose root is a {@link LinearLayout}.
 */
public final class BackgroundPanelBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final BackgroundConfigView backgroundConfig;

    @NonNull
    public final TextView title;

    @NonNull
    public final ImageView previewImage;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final FrameLayout colorContainer;

    @NonNull
    public final GPUPlayerView playerView;

    /**
     * previewImage and icon are both ImageView, and container and colorContainer are both
     * FrameLayout; a swap within either pair compiles but binds the wrong views.
     */
    public BackgroundPanelBinding(@NonNull LinearLayout rootView,
                                   @NonNull
                                   BackgroundConfigView backgroundConfig,
                                   @NonNull
                                   TextView title,
                                   @NonNull
                                   ImageView previewImage,
                                   @NonNull
                                   CheckBox checkBox,
                                   @NonNull
                                   ImageView icon,
                                   @NonNull
                                   FrameLayout container,
                                   @NonNull
                                   FrameLayout colorContainer,
                                   @NonNull
                                   GPUPlayerView playerView) {
        // The @NonNull marks are annotations only; nothing here rejects a null argument, so a null
        // passed in is stored as is.
        this.rootView = rootView;
        this.backgroundConfig = backgroundConfig;
        this.title = title;
        this.previewImage = previewImage;
        this.checkBox = checkBox;
        this.icon = icon;
        this.container = container;
        this.colorContainer = colorContainer;
        this.playerView = playerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
