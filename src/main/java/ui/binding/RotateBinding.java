package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.mimevan.video.timeline.widget.SimpleMediaPlayer;
import com.selletra.video.editor.R;
import com.selletra.video.widget.AdContainer;

import views.ViewFinder;

/**
 * Binding of R.layout.activity_rotate: the clip name, the player (content) and the controller
 * panel (includeController: the rotation group, the apply button and the ad container).
 */
public final class RotateBinding implements ViewBinding {
    @NonNull public final View root;
    @NonNull public final TextView playerNameTextView;
    @NonNull public final Content content;
    @NonNull public final Controller includeController;

    /** The player area. */
    public static final class Content {
        @NonNull public final View root;
        @NonNull public final SimpleMediaPlayer player;

        public Content(@NonNull View root, @NonNull SimpleMediaPlayer player) {
            this.root = root;
            this.player = player;
        }
    }

    /** The apply button row. */
    public static final class ControllerLayout {
        @NonNull public final TextView button;

        public ControllerLayout(@NonNull TextView button) {
            this.button = button;
        }
    }

    /** The controls under the player. */
    public static final class Controller {
        @NonNull public final RadioGroup rotationGroup;
        @NonNull public final ControllerLayout controllerLayout;
        @NonNull public final AdContainer adContainer;

        public Controller(@NonNull RadioGroup rotationGroup, @NonNull ControllerLayout controllerLayout, @NonNull AdContainer adContainer) {
            this.rotationGroup = rotationGroup;
            this.controllerLayout = controllerLayout;
            this.adContainer = adContainer;
        }
    }

    public RotateBinding(@NonNull View root, @NonNull TextView playerNameTextView, @NonNull Content content, @NonNull Controller includeController) {
        this.root = root;
        this.playerNameTextView = playerNameTextView;
        this.content = content;
        this.includeController = includeController;
    }

    @NonNull
    public static RotateBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_rotate, null, false);
        int[] ids = {R.id.video_info, R.id.content, R.id.video_player, R.id.rotate_container, R.id.save, R.id.ad_container};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewFinder.findChildViewById(ids[i], root);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        return new RotateBinding(root, (TextView) views[0],
                new Content(views[1], (SimpleMediaPlayer) views[2]),
                new Controller((RadioGroup) views[3], new ControllerLayout((TextView) views[4]), (AdContainer) views[5]));
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
