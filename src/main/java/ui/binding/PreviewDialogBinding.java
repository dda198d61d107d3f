package ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mimevan.video.timeline.widget.SimpleMediaPlayer;

/** A {@link ViewBinding} for R.layout.dialog_preview (built by CutCallbackAdapter kind 25). */
public final class PreviewDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView confirm;
    @NonNull
    public final ImageView select;
    @NonNull
    public final SimpleMediaPlayer videoPlayer;

    public PreviewDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView confirm,
                                @NonNull ImageView select, @NonNull SimpleMediaPlayer videoPlayer) {
        this.rootView = rootView;
        this.confirm = confirm;
        this.select = select;
        this.videoPlayer = videoPlayer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
