package databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.mimevan.video.timeline.widget.SimpleMediaPlayer;
import com.selletra.video.widget.AdContainer;
import com.selletra.video.widget.IndicatorRadioGroup;
import com.selletra.video.widget.IndicatorSeekBar;
import com.selletra.video.widget.MultiLineRadioGroup;

/**
 * View binding of R.layout.activity_split_video (split by count, duration or size). Built by
 * SplitValueProvider kind 12; titleView is the clip info line (video_info).
 */
public final class SplitVideoBinding implements ViewBinding {
    @NonNull
    public final ScrollView rootView;
    @NonNull
    public final AdContainer adContainer;
    @NonNull
    public final TextView advanceSplit;
    @NonNull
    public final IndicatorRadioGroup radioGroup;
    @NonNull
    public final MultiLineRadioGroup resolutionGroup;
    @NonNull
    public final TextView save;
    @NonNull
    public final AppCompatTextView splitInfoDisplay;
    @NonNull
    public final TextView splitInfoMax;
    @NonNull
    public final TextView splitInfoMin;
    @NonNull
    public final IndicatorSeekBar splitSeekBar;
    @NonNull
    public final View statusBar;
    @NonNull
    public final TextView videoInfo;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final SimpleMediaPlayer videoPlayer;

    public SplitVideoBinding(@NonNull ScrollView rootView, @NonNull AdContainer adContainer,
                             @NonNull TextView advanceSplit, @NonNull IndicatorRadioGroup radioGroup,
                             @NonNull MultiLineRadioGroup resolutionGroup, @NonNull TextView save,
                             @NonNull AppCompatTextView splitInfoDisplay, @NonNull TextView splitInfoMax,
                             @NonNull TextView splitInfoMin, @NonNull IndicatorSeekBar splitSeekBar,
                             @NonNull View statusBar, @NonNull TextView videoInfo,
                             @NonNull SimpleMediaPlayer videoPlayer) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.advanceSplit = advanceSplit;
        this.radioGroup = radioGroup;
        this.resolutionGroup = resolutionGroup;
        this.save = save;
        this.splitInfoDisplay = splitInfoDisplay;
        this.splitInfoMax = splitInfoMax;
        this.splitInfoMin = splitInfoMin;
        this.splitSeekBar = splitSeekBar;
        this.statusBar = statusBar;
        this.videoInfo = videoInfo;
        this.titleView = videoInfo;
        this.videoPlayer = videoPlayer;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }
}
