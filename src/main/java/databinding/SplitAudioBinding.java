package databinding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.mimevan.video.timeline.widget.SimpleMediaPlayer;
import com.selletra.video.cutter.CutterView;
import com.selletra.video.cutter.ThumbnailsView;
import com.selletra.video.split.AudioWaveformView;
import com.selletra.video.widget.AdContainer;

/**
 * View binding of R.layout.activity_split_audio (split audio / separate audio and video). Built
 * by SplitAudioViewProvider kind 0; titleView is the clip info line (video_info).
 */
public final class SplitAudioBinding implements ViewBinding {
    @NonNull
    public final ScrollView rootView;
    @NonNull
    public final AdContainer adContainer;
    @NonNull
    public final View anchor;
    @NonNull
    public final CutterView cutter;
    @NonNull
    public final TextView save;
    @NonNull
    public final RadioGroup splitContainer;
    @NonNull
    public final View statusBar;
    @NonNull
    public final ThumbnailsView thumbnails;
    @NonNull
    public final AudioWaveformView thumbnailsAudio;
    @NonNull
    public final TextView videoInfo;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final SimpleMediaPlayer videoPlayer;
    /** Option panels of the split and keep-audio modes (R.id.split_options, R.id.keep_audio_options). */
    @NonNull
    public final View splitOptions;
    @NonNull
    public final View keepAudioOptions;

    public SplitAudioBinding(@NonNull ScrollView rootView, @NonNull AdContainer adContainer, @NonNull View anchor,
                             @NonNull CutterView cutter, @NonNull TextView save, @NonNull RadioGroup splitContainer,
                             @NonNull View statusBar, @NonNull ThumbnailsView thumbnails,
                             @NonNull AudioWaveformView thumbnailsAudio, @NonNull TextView videoInfo,
                             @NonNull SimpleMediaPlayer videoPlayer) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.anchor = anchor;
        this.cutter = cutter;
        this.save = save;
        this.splitContainer = splitContainer;
        this.statusBar = statusBar;
        this.thumbnails = thumbnails;
        this.thumbnailsAudio = thumbnailsAudio;
        this.videoInfo = videoInfo;
        this.titleView = videoInfo;
        this.videoPlayer = videoPlayer;
        this.splitOptions = rootView.findViewById(com.selletra.video.editor.R.id.split_options);
        this.keepAudioOptions = rootView.findViewById(com.selletra.video.editor.R.id.keep_audio_options);
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }
}
