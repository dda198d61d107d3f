package ui.binding;

import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.selletra.video.mosaic.RectSelectView;
import android.view.TextureView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of R.layout.activity_no_watermark (root: LinearLayout). The constructor takes the views in the order the
 * screen code builds it; some views are also read under a second name.
 */
public final class ActivityNoWatermarkBinding implements ViewBinding {
    @NonNull public final LinearLayout root;
    @NonNull public final ImageView addRect;
    @NonNull public final RectSelectView rectSelectView;
    @NonNull public final ImageView save;
    @NonNull public final CheckBox switcher;
    @NonNull public final ImageView thumbnail;
    @NonNull public final FrameLayout videoContainer;
    @NonNull public final FrameLayout videoLayout;
    @NonNull public final TextureView videoView;

    public ActivityNoWatermarkBinding(@NonNull LinearLayout root, @NonNull ImageView addRect, @NonNull RectSelectView rectSelectView, @NonNull ImageView save, @NonNull CheckBox switcher, @NonNull ImageView thumbnail, @NonNull FrameLayout videoContainer, @NonNull FrameLayout videoLayout, @NonNull TextureView videoView) {
        this.root = root;
        this.addRect = addRect;
        this.rectSelectView = rectSelectView;
        this.save = save;
        this.switcher = switcher;
        this.thumbnail = thumbnail;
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
