package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.mimevan.video.timeline.widget.SimpleMediaPlayer;
import com.selletra.video.editor.R;

/**
 * View binding of activity_media_result.xml. The result screen reads some views under a second
 * name: preview is pic_player, shareButton/deleteButton/renameButton are share/delete/rename and
 * mediaName is media_info.
 */
public final class MediaResultBinding implements ViewBinding {
    public final ScrollView rootView;
    public final LinearLayout adContainer;
    public final View audioPlayer;
    public final TextView delete;
    public final TextView mediaInfo;
    public final ImageView picPlayer;
    public final TextView rename;
    public final TextView share;
    public final View statusBar;
    public final SimpleMediaPlayer videoPlayer;
    public final ImageView preview;
    public final TextView shareButton;
    public final TextView deleteButton;
    public final TextView renameButton;
    public final TextView mediaName;
    public final View videoBadge;

    public MediaResultBinding(ScrollView rootView, LinearLayout adContainer, View audioPlayer, TextView delete,
                              TextView mediaInfo, ImageView picPlayer, TextView rename, TextView share,
                              View statusBar, SimpleMediaPlayer videoPlayer) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.audioPlayer = audioPlayer;
        this.delete = delete;
        this.mediaInfo = mediaInfo;
        this.picPlayer = picPlayer;
        this.rename = rename;
        this.share = share;
        this.statusBar = statusBar;
        this.videoPlayer = videoPlayer;
        this.preview = picPlayer;
        this.shareButton = share;
        this.deleteButton = delete;
        this.renameButton = rename;
        this.mediaName = mediaInfo;
        this.videoBadge = rootView.findViewById(R.id.video_badge);
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static MediaResultBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_media_result, null, false);
        return new MediaResultBinding((ScrollView) root,
                (LinearLayout) root.findViewById(R.id.ad_container),
                root.findViewById(R.id.audio_player),
                (TextView) root.findViewById(R.id.delete),
                (TextView) root.findViewById(R.id.media_info),
                (ImageView) root.findViewById(R.id.pic_player),
                (TextView) root.findViewById(R.id.rename),
                (TextView) root.findViewById(R.id.share),
                root.findViewById(R.id.status_bar),
                (SimpleMediaPlayer) root.findViewById(R.id.video_player));
    }
}
