package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.library.common.widget.BackToolbar;
import com.selletra.video.editor.R;
import com.selletra.video.gpuv.player.SequencePlayerView;
import com.selletra.video.merger.OperationButtons;
import com.selletra.video.merger.SequenceTextOverlayView;
import com.selletra.video.widget.PlayerProgressBar;

/** View binding of R.layout.activity_sequence2 (the merge editor, Sequence2Activity). */
public final class ActivityBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ImageView backgroundImage;
    @NonNull
    public final FrameLayout bottomBg;
    @NonNull
    public final OperationButtons buttons;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final View frameOuter;
    @NonNull
    public final ImageView hint;
    @NonNull
    public final View masked;
    @NonNull
    public final PlayerProgressBar progressBar;
    @NonNull
    public final TextView save;
    @NonNull
    public final SequenceTextOverlayView textOverlayView;
    @NonNull
    public final BackToolbar toolbar;
    @NonNull
    public final SequencePlayerView videoView;

    public ActivityBinding(@NonNull ConstraintLayout root, @NonNull ImageView backgroundImage,
                           @NonNull FrameLayout bottomBg, @NonNull OperationButtons buttons,
                           @NonNull FrameLayout contentFrame, @NonNull View frameOuter, @NonNull ImageView hint,
                           @NonNull View masked, @NonNull PlayerProgressBar progressBar, @NonNull TextView save,
                           @NonNull SequenceTextOverlayView textOverlayView, @NonNull BackToolbar toolbar,
                           @NonNull SequencePlayerView videoView) {
        this.root = root;
        this.backgroundImage = backgroundImage;
        this.bottomBg = bottomBg;
        this.buttons = buttons;
        this.contentFrame = contentFrame;
        this.frameOuter = frameOuter;
        this.hint = hint;
        this.masked = masked;
        this.progressBar = progressBar;
        this.save = save;
        this.textOverlayView = textOverlayView;
        this.toolbar = toolbar;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_sequence2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBinding bind(@NonNull View rootView) {
        int id = R.id.backgroundImage;
        ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
        if (backgroundImage != null) {
            id = R.id.bottom_bg;
            FrameLayout bottomBg = ViewBindings.findChildViewById(rootView, id);
            if (bottomBg != null) {
                id = R.id.buttons;
                OperationButtons buttons = ViewBindings.findChildViewById(rootView, id);
                if (buttons != null) {
                    id = R.id.content_frame;
                    FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
                    if (contentFrame != null) {
                        id = R.id.frame_outer;
                        View frameOuter = ViewBindings.findChildViewById(rootView, id);
                        if (frameOuter != null) {
                            id = R.id.hint;
                            ImageView hint = ViewBindings.findChildViewById(rootView, id);
                            if (hint != null) {
                                id = R.id.masked;
                                View masked = ViewBindings.findChildViewById(rootView, id);
                                if (masked != null) {
                                    id = R.id.player_progress;
                                    PlayerProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                                    if (progressBar != null) {
                                        id = R.id.save;
                                        TextView save = ViewBindings.findChildViewById(rootView, id);
                                        if (save != null) {
                                            id = R.id.text_overlay_view;
                                            SequenceTextOverlayView textOverlayView = ViewBindings.findChildViewById(rootView, id);
                                            if (textOverlayView != null) {
                                                id = R.id.toolbar;
                                                BackToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                                                if (toolbar != null) {
                                                    id = R.id.video_view;
                                                    SequencePlayerView videoView = ViewBindings.findChildViewById(rootView, id);
                                                    if (videoView != null) {
                                                        return new ActivityBinding((ConstraintLayout) rootView, backgroundImage,
                                                                bottomBg, buttons, contentFrame, frameOuter, hint, masked, progressBar,
                                                                save, textOverlayView, toolbar, videoView);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
