package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.mimevan.video.timeline.widget.SimpleMediaPlayer;
import com.selletra.video.editor.R;
import com.selletra.video.snapshot.TimeAdjustView;

/** View binding of activity_snapshot.xml (SnapshotActivity). */
public final class ActivitySnapshotBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout adContainer;
    public final TextView save;
    public final View statusBar;
    public final TimeAdjustView timeAdjust;
    public final TextView videoInfo;
    public final SimpleMediaPlayer videoPlayer;

    public ActivitySnapshotBinding(LinearLayout rootView, LinearLayout adContainer, TextView save, View statusBar,
                                   TimeAdjustView timeAdjust, TextView videoInfo, SimpleMediaPlayer videoPlayer) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.save = save;
        this.statusBar = statusBar;
        this.timeAdjust = timeAdjust;
        this.videoInfo = videoInfo;
        this.videoPlayer = videoPlayer;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivitySnapshotBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_snapshot, null, false);
        return new ActivitySnapshotBinding((LinearLayout) root,
                (LinearLayout) root.findViewById(R.id.ad_container),
                (TextView) root.findViewById(R.id.save),
                root.findViewById(R.id.status_bar),
                (TimeAdjustView) root.findViewById(R.id.time_adjust),
                (TextView) root.findViewById(R.id.video_info),
                (SimpleMediaPlayer) root.findViewById(R.id.video_player));
    }
}
