package actions;

import com.selletra.video.speed.AdjustSpeedActivity;

import app.speed.AdjustSpeedScreen;
import app.timeline.ui.TagCallback;
import app.videocut.TimelineCallback;
import model.Segment;
import ui.binding.SpeedEditorBinding;

/**
 * The speed screen's tag action (kind 13, the only kind its callers create): a tapped timeline tag
 * opens the speed editor at the tag's speed, and tag values show as "x1.5". R8 merged this class
 * into core.util.HeartBeatStorage (its TagCallback role), whose bindTag and formatValue it repeats.
 */
public final class ActivityAction implements TagCallback {
    public final Object target;
    public final int kind;

    public ActivityAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public String formatValue(Object obj) {
        // A null obj throws NullPointerException. Example: 1.5 gives "x1.5".
        obj.getClass();
        return "x" + obj;
    }

    @Override
    public void bindTag(Segment segment, TimelineCallback timelineCallback) {
        segment.getClass();
        AdjustSpeedActivity adjustSpeedActivity = (AdjustSpeedActivity) target;
        AdjustSpeedScreen screen = (AdjustSpeedScreen) adjustSpeedActivity.timelineLazy.getValue();
        screen.getClass();
        screen.show();
        Object value = segment.getValue();
        value.getClass();
        // The segment value must be a non-null Float.
        float speed = (Float) value;
        ((SpeedEditorBinding) screen.binding.getValue()).seekBar.setProgress(Math.round((speed - 0.5f) * 10));
        screen.speedListener = timelineCallback;
    }
}
