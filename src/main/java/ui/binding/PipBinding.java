package ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.selletra.video.gpuv.player.PiPGPUPlayerView;
import com.selletra.video.pip.PipView;
import com.selletra.video.widget.PlayerProgressBar;
import android.widget.TextView;
import com.selletra.video.widget.ThumbnailView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of R.layout.activity_pip (root: ConstraintLayout). The constructor takes the views in the order the
 * screen code builds it; some views are also read under a second name.
 */
public final class PipBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final TextView audio;
    @NonNull public final View bottomBg;
    @NonNull public final FrameLayout contentFrame;
    @NonNull public final View frameOuter;
    @NonNull public final View masked;
    @NonNull public final TextView opacity;
    @NonNull public final PiPGPUPlayerView pipPlayerView;
    @NonNull public final PipView pipView;
    @NonNull public final PlayerProgressBar playerProgress;
    @NonNull public final ImageView preview;
    @NonNull public final TextView save;
    @NonNull public final TextView swap;
    @NonNull public final ThumbnailView thumbnail;
    @NonNull public final ThumbnailView secondClipImage;

    public PipBinding(@NonNull ConstraintLayout root, @NonNull TextView audio, @NonNull View bottomBg, @NonNull FrameLayout contentFrame, @NonNull View frameOuter, @NonNull View masked, @NonNull TextView opacity, @NonNull PiPGPUPlayerView pipPlayerView, @NonNull PipView pipView, @NonNull PlayerProgressBar playerProgress, @NonNull ImageView preview, @NonNull TextView save, @NonNull TextView swap, @NonNull ThumbnailView thumbnail) {
        this.root = root;
        this.audio = audio;
        this.bottomBg = bottomBg;
        this.contentFrame = contentFrame;
        this.frameOuter = frameOuter;
        this.masked = masked;
        this.opacity = opacity;
        this.pipPlayerView = pipPlayerView;
        this.pipView = pipView;
        this.playerProgress = playerProgress;
        this.preview = preview;
        this.save = save;
        this.swap = swap;
        this.thumbnail = thumbnail;
        this.secondClipImage = thumbnail;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
