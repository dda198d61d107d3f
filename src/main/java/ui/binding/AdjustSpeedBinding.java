package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selletra.video.speed.SpeedCurveLayout;
import com.selletra.video.speed.SpeedNormalConstraintLayout;
import com.selletra.video.widget.AdContainer;
import com.selletra.video.widget.IndicatorRadioGroup;
import com.mimevan.video.timeline.widget.SimpleMediaPlayer;
import com.mimevan.video.timeline.widget.VideoTimelineConstraintLayout;

import viewbinding.ViewBinding;

/**
 * A {@link ViewBinding} whose root is a {@link ConstraintLayout}.
 */
public final class AdjustSpeedBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AdContainer adContainer;

    @NonNull
    public final SpeedCurveLayout speedCurve;

    @NonNull
    public final SimpleMediaPlayer mediaPlayer;

    @NonNull
    public final SpeedNormalConstraintLayout speedNormal;

    @NonNull
    public final IndicatorRadioGroup indicatorGroup;

    @NonNull
    public final TextView label;

    @NonNull
    public final View divider;

    @NonNull
    public final VideoTimelineConstraintLayout timeline;

    @NonNull
    public final TextView valueText;

    /**
     * Argument order must match the fields. label and valueText are both TextView, so swapping
     * them compiles but binds the wrong views.
     */
    public AdjustSpeedBinding(@NonNull ConstraintLayout rootView,
                               @NonNull
                               AdContainer adContainer,
                               @NonNull
                               SpeedCurveLayout speedCurve,
                               @NonNull
                               SimpleMediaPlayer mediaPlayer,
                               @NonNull
                               SpeedNormalConstraintLayout speedNormal,
                               @NonNull
                               IndicatorRadioGroup indicatorGroup,
                               @NonNull
                               TextView label,
                               @NonNull
                               View divider,
                               @NonNull
                               VideoTimelineConstraintLayout timeline,
                               @NonNull
                               TextView valueText) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.speedCurve = speedCurve;
        this.mediaPlayer = mediaPlayer;
        this.speedNormal = speedNormal;
        this.indicatorGroup = indicatorGroup;
        this.label = label;
        this.divider = divider;
        this.timeline = timeline;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Always returns the same rootView instance.
        return rootView;
    }

}
