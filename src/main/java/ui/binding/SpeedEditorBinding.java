package ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.ImageView;
import com.selletra.video.widget.IndicatorSeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of R.layout.dialog_speed_editor (root: ConstraintLayout). The constructor takes the views in the order the
 * screen code builds it; some views are also read under a second name.
 */
public final class SpeedEditorBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final ImageView close;
    @NonNull public final ImageView actionButton;
    @NonNull public final TextView currentSpeed;
    @NonNull public final TextView speedText;
    @NonNull public final TextView maxSpeed;
    @NonNull public final TextView maxText;
    @NonNull public final TextView minSpeed;
    @NonNull public final TextView minText;
    @NonNull public final IndicatorSeekBar speedContainer;
    @NonNull public final IndicatorSeekBar seekBar;

    public SpeedEditorBinding(@NonNull ConstraintLayout root, @NonNull ImageView close, @NonNull TextView currentSpeed, @NonNull TextView maxSpeed, @NonNull TextView minSpeed, @NonNull IndicatorSeekBar speedContainer) {
        this.root = root;
        this.close = close;
        this.actionButton = close;
        this.currentSpeed = currentSpeed;
        this.speedText = currentSpeed;
        this.maxSpeed = maxSpeed;
        this.maxText = maxSpeed;
        this.minSpeed = minSpeed;
        this.minText = minSpeed;
        this.speedContainer = speedContainer;
        this.seekBar = speedContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
