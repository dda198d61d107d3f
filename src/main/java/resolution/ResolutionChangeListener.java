package resolution;

import android.widget.RadioGroup;

import app.picker.ClipInfo;
import com.selletra.video.split.SplitVideoActivity;

/**
 * Output resolution choice of the split screen: a new resolution changes the size-based plan, so
 * the summary and the seek bar limits are worked out again for the clip.
 */
public final class ResolutionChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final Object owner;
    public final ClipInfo clip;
    public final int kind;

    public ResolutionChangeListener(Object owner, ClipInfo clip, int kind) {
        this.owner = owner;
        this.clip = clip;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        SplitVideoActivity activity = (SplitVideoActivity) owner;
        activity.updateSeekBarRange();
        activity.updateLabels();
    }
}
