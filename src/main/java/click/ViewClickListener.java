package click;

import android.util.Size;
import android.view.View;

import com.selletra.video.background.BackgroundActivity;
import com.selletra.video.convert.ConvertService;

import app.background.ui.BackgroundComposeTask;
import app.background.ui.ResolutionDialog;
import app.picker.ClipInfo;

/**
 * Click listener of several screens; kind decides what target is.
 * Kind 2: the save button of BackgroundActivity asks for name, size and quality
 * (ResolutionDialog) and hands the background export (BackgroundComposeTask) to the convert
 * service. Nothing happens before a ratio is applied (the size label has no size yet).
 */
public final class ViewClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ViewClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 2: {
                BackgroundActivity activity = (BackgroundActivity) target;
                Object tag = activity.getSizeLabel().getTag();
                if (!(tag instanceof Size)) {
                    return;
                }
                ClipInfo clip = activity.currentClip();
                kotlin.Pair frame = (kotlin.Pair) activity.targetSize.getValue();
                Size frameSize = new Size(((Number) frame.getFirst()).intValue(), ((Number) frame.getSecond()).intValue());
                // Blur is mode 0, the picture 1, and a colour passes its packed value.
                int mode = activity.filterType == 2 ? 0 : activity.filterType == 3 ? 1 : activity.backgroundType;
                kotlin.Pair range = clip.getRange();
                long start = ((Number) range.getFirst()).longValue();
                long end = ((Number) range.getSecond()).longValue();
                new ResolutionDialog(activity, clip, (Size) tag, (fileName, size, bitrate) ->
                        ConvertService.serviceLock.start(activity,
                                new BackgroundComposeTask(mode, size, frameSize, activity, fileName, bitrate, start, end))).show();
                return;
            }
            default:
                return;
        }
    }
}
