package ui.binding;

import com.selletra.video.cutter.CutterView;
import android.widget.ScrollView;
import com.mimevan.video.timeline.widget.SimpleMediaPlayer;
import android.widget.TextView;
import com.selletra.video.cutter.ThumbnailsView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of R.layout.activity_reverse (root: ScrollView). The constructor takes the views in the order the
 * screen code builds it; some views are also read under a second name.
 */
public final class ReverseLayoutBinding implements ViewBinding {
    @NonNull public final ScrollView root;
    @NonNull public final View anchor;
    @NonNull public final TextView audio;
    @NonNull public final CutterView cutter;
    @NonNull public final TextView save;
    @NonNull public final TextView speed;
    @NonNull public final View statusBar;
    @NonNull public final ThumbnailsView thumbnails;
    @NonNull public final TextView videoInfo;
    @NonNull public final SimpleMediaPlayer videoPlayer;

    public ReverseLayoutBinding(@NonNull ScrollView root, @NonNull View anchor, @NonNull TextView audio, @NonNull CutterView cutter, @NonNull TextView save, @NonNull TextView speed, @NonNull View statusBar, @NonNull ThumbnailsView thumbnails, @NonNull TextView videoInfo, @NonNull SimpleMediaPlayer videoPlayer) {
        this.root = root;
        this.anchor = anchor;
        this.audio = audio;
        this.cutter = cutter;
        this.save = save;
        this.speed = speed;
        this.statusBar = statusBar;
        this.thumbnails = thumbnails;
        this.videoInfo = videoInfo;
        this.videoPlayer = videoPlayer;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return root;
    }
}
