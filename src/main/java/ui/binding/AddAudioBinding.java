package ui.binding;

import com.selletra.video.widget.AdContainer;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.ImageView;
import com.mimevan.video.timeline.widget.SimpleMediaPlayer;
import android.widget.TextView;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of R.layout.activity_add_audio (root: ConstraintLayout). The constructor takes the views in the order the
 * screen code builds it; some views are also read under a second name.
 */
public final class AddAudioBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final AdContainer adContainer;
    @NonNull public final ImageView addAudio;
    @NonNull public final ImageView selectButton;
    @NonNull public final SimpleMediaPlayer mediaPlayer;
    @NonNull public final ImageView muteVideo;
    @NonNull public final TextView save;
    @NonNull public final View statusBar;
    @NonNull public final TextView videoInfo;
    @NonNull public final ViewStub viewStub;
    @NonNull public final ViewStub audioStub;

    public AddAudioBinding(@NonNull ConstraintLayout root, @NonNull AdContainer adContainer, @NonNull ImageView addAudio, @NonNull SimpleMediaPlayer mediaPlayer, @NonNull ImageView muteVideo, @NonNull TextView save, @NonNull View statusBar, @NonNull TextView videoInfo, @NonNull ViewStub viewStub) {
        this.root = root;
        this.adContainer = adContainer;
        this.addAudio = addAudio;
        this.selectButton = addAudio;
        this.mediaPlayer = mediaPlayer;
        this.muteVideo = muteVideo;
        this.save = save;
        this.statusBar = statusBar;
        this.videoInfo = videoInfo;
        this.viewStub = viewStub;
        this.audioStub = viewStub;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
