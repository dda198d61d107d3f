package app.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.mimevan.video.timeline.widget.SimpleMediaPlayer;
import com.selletra.video.cutter.CutterView;
import com.selletra.video.cutter.SplitView;
import com.selletra.video.cutter.ThumbnailsView;
import com.selletra.video.widget.IndicatorRadioGroup;

/**
 * View binding of R.layout.activity_cutter (the Cut &amp; Compress screen). CutterBinder checks
 * every required view and builds it; titleView is the clip info line (video_info).
 */
public final class ActivityCutterBinding implements ViewBinding {
    @NonNull
    public final ScrollView root;
    @NonNull
    public final TextView advanceCut;
    @NonNull
    public final View anchor;
    @NonNull
    public final CutterView cutter;
    @NonNull
    public final Group cutterGroup;
    @NonNull
    public final IndicatorRadioGroup radioGroup;
    @NonNull
    public final TextView save;
    @NonNull
    public final Group splitGroup;
    @NonNull
    public final SplitView splitView;
    @NonNull
    public final View statusBar;
    @NonNull
    public final ThumbnailsView thumbnails;
    @NonNull
    public final TextView videoInfo;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final SimpleMediaPlayer videoPlayer;

    public ActivityCutterBinding(@NonNull ScrollView root, @NonNull TextView advanceCut, @NonNull View anchor,
                                 @NonNull CutterView cutter, @NonNull Group cutterGroup,
                                 @NonNull IndicatorRadioGroup radioGroup, @NonNull TextView save,
                                 @NonNull Group splitGroup, @NonNull SplitView splitView, @NonNull View statusBar,
                                 @NonNull ThumbnailsView thumbnails, @NonNull TextView videoInfo,
                                 @NonNull SimpleMediaPlayer videoPlayer) {
        this.root = root;
        this.advanceCut = advanceCut;
        this.anchor = anchor;
        this.cutter = cutter;
        this.cutterGroup = cutterGroup;
        this.radioGroup = radioGroup;
        this.save = save;
        this.splitGroup = splitGroup;
        this.splitView = splitView;
        this.statusBar = statusBar;
        this.thumbnails = thumbnails;
        this.videoInfo = videoInfo;
        this.titleView = videoInfo;
        this.videoPlayer = videoPlayer;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return root;
    }
}
