/*
 * Holds the views of the speed-adjust screen under a ConstraintLayout root. The constructor stores
 * six of its arguments twice: curveContainer, normalContainer, speedModeGroup, save, timelineView
 * and videoInfo are the same objects as speedCurve, speedNormal, indicatorGroup, label, timeline
 * and valueText. getRoot returns the ConstraintLayout.
 */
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

import androidx.viewbinding.ViewBinding;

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

    /** The same views under the names AdjustSpeedActivity and its parts read. */
    @NonNull
    public final SpeedCurveLayout curveContainer;
    @NonNull
    public final SpeedNormalConstraintLayout normalContainer;
    @NonNull
    public final IndicatorRadioGroup speedModeGroup;
    @NonNull
    public final TextView save;
    @NonNull
    public final VideoTimelineConstraintLayout timelineView;
    @NonNull
    public final TextView videoInfo;

    /**
     * label and valueText are both TextView, so swapping them compiles but also swaps save and
     * videoInfo, since those names are filled from the same parameters.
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
        // adContainer, mediaPlayer and divider are stored under one name only and get no second
        // field.
        this.adContainer = adContainer;
        this.speedCurve = speedCurve;
        this.mediaPlayer = mediaPlayer;
        this.speedNormal = speedNormal;
        this.indicatorGroup = indicatorGroup;
        this.label = label;
        this.divider = divider;
        this.timeline = timeline;
        this.valueText = valueText;
        // The second names are assigned from the same parameters and are not looked up again.
        // Changing text through save therefore changes label, and the reverse holds too.
        this.curveContainer = speedCurve;
        this.normalContainer = speedNormal;
        this.speedModeGroup = indicatorGroup;
        this.save = label;
        this.timelineView = timeline;
        this.videoInfo = valueText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
