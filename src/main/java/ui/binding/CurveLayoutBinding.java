package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.selletra.video.editor.R;
import com.selletra.video.speed.SpeedCurveView;

import views.ViewFinder;

/**
 * Binding of R.layout.layout_curve_speed, merged into SpeedCurveLayout (root). The mute button is
 * read as muteButton and as muteIcon.
 */
public final class CurveLayoutBinding implements ViewBinding {
    @NonNull public final View root;
    @NonNull public final SpeedCurveView curve;
    @NonNull public final TextView durationForecast;
    @NonNull public final TextView playerInfo;
    @NonNull public final ImageView muteButton;
    @NonNull public final ImageView muteIcon;

    public CurveLayoutBinding(@NonNull View root, @NonNull SpeedCurveView curve, @NonNull TextView durationForecast,
                              @NonNull TextView playerInfo, @NonNull ImageView mute) {
        this.root = root;
        this.curve = curve;
        this.durationForecast = durationForecast;
        this.playerInfo = playerInfo;
        this.muteButton = mute;
        this.muteIcon = mute;
    }

    /** Binds the children of layout_curve_speed already inflated into root. */
    @NonNull
    public static CurveLayoutBinding bind(@NonNull View root) {
        int id = R.id.curve;
        SpeedCurveView curve = ViewFinder.findChildViewById(id, root);
        if (curve != null) {
            id = R.id.duration_forecast;
            TextView durationForecast = ViewFinder.findChildViewById(id, root);
            if (durationForecast != null) {
                id = R.id.player_info;
                TextView playerInfo = ViewFinder.findChildViewById(id, root);
                if (playerInfo != null) {
                    id = R.id.mute;
                    ImageView mute = ViewFinder.findChildViewById(id, root);
                    if (mute != null) {
                        return new CurveLayoutBinding(root, curve, durationForecast, playerInfo, mute);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
