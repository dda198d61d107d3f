/*
 * Starts the export of the speed-adjusted video when invoked with a string, a size, an int and a
 * flag. The mode id given at construction picks the task. Curve mode exports the normalized curve
 * spec, multi-speed mode exports the segment list, and every other id exports one fixed speed over
 * the whole duration. In each case audio is kept only when the video has audio and that mode's
 * mute control is not selected.
 */
package app.speed;

import android.util.Size;
import android.widget.ImageView;

import com.selletra.video.convert.ConvertService;
import com.selletra.video.editor.R;
import com.selletra.video.speed.AdjustSpeedActivity;
import com.selletra.video.speed.SpeedNormalConstraintLayout;

import app.timeline.ui.TimelineController;
import kotlin.jvm.functions.Function4;
import lang.LazyValue;
import kotlin.Unit;

import java.util.List;

public final class SpeedExportAction implements Function4 {
    public final int id;
    public final AdjustSpeedActivity activity;
    public final LazyValue curveSpec;
    public final LazyValue multiSpecs;
    public final LazyValue normalSpeed;

    public SpeedExportAction(int id, AdjustSpeedActivity adjustSpeedActivity, LazyValue lazyValue, LazyValue lazyValue2, LazyValue lazyValue3) {
        this.id = id;
        this.activity = adjustSpeedActivity;
        this.curveSpec = lazyValue;
        this.multiSpecs = lazyValue2;
        this.normalSpeed = lazyValue3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        String str = (String) obj;
        Size size = (Size) obj2;
        int intValue = (Integer) obj3;
        ((Boolean) obj4).getClass();
        str.getClass();
        int mode = this.id;
        AdjustSpeedActivity adjustSpeedActivity = this.activity;
        // The spec is normalized at export time, so clamped rates and sorted, de-duplicated points
        // are what the task receives.
        if (mode == R.id.curve_speed) {
            ConvertService.INSTANCE.startConverter(adjustSpeedActivity, new SpeedCurveTask(adjustSpeedActivity.videoInfo(), ((CurveSpeedSpec) this.curveSpec.getValue()).normalize(), str, size, intValue, adjustSpeedActivity.videoInfo().hasAudio && !((ImageView) adjustSpeedActivity.speedCurveLayout().binding.muteButton).isSelected()));
        } else {
            // Any mode other than curve or multi-speed, including normal, uses the single-speed
            // task with the normal panel's current value.
            if (mode != R.id.multi_speed) {
                ConvertService.INSTANCE.startConverter(adjustSpeedActivity, new SpeedExportTask(str, adjustSpeedActivity.videoInfo().getPath(), adjustSpeedActivity.duration(), ((Number) this.normalSpeed.getValue()).floatValue(), size, intValue, adjustSpeedActivity.videoInfo().hasAudio && !((ImageView) ((SpeedNormalConstraintLayout) adjustSpeedActivity.speedNormalViewLazy.getValue()).binding.toggle).isSelected()));
                return Unit.INSTANCE;
            }
            // In multi-speed mode the timeline's loop icon serves as the mute control.
            ConvertService.INSTANCE.startConverter(adjustSpeedActivity, new SpeedCurveExportTask((List) this.multiSpecs.getValue(), adjustSpeedActivity.videoInfo().getPath(), str, size, intValue, adjustSpeedActivity.videoInfo().hasAudio && !((TimelineController) adjustSpeedActivity.timelineHelperLazy.getValue()).getLoopIcon().isSelected()));
        }
        return Unit.INSTANCE;
    }
}
