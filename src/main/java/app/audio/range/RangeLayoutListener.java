/*
 * Creates the selector's RangeController once the view has been laid out, because the controller
 * reads the view's width to turn times into pixels.
 */
package app.audio.range;

import android.view.View;

import com.selletra.video.audio.AudioRangeSelector;

import app.picker.ClipInfo;
import app.ffmpeg.ExecutionLogger;

public final class RangeLayoutListener implements View.OnLayoutChangeListener {

    public final AudioRangeSelector selector;
    public final ClipInfo clip;
    public final long duration;
    public final ExecutionLogger context;

    public RangeLayoutListener(AudioRangeSelector selector, ClipInfo clip, long duration, ExecutionLogger context) {
        this.selector = selector;
        this.clip = clip;
        this.duration = duration;
        this.context = context;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Removing itself first makes this a one-shot listener, so later layouts keep the same
        // controller.
        v.removeOnLayoutChangeListener(this);
        // The clip's full duration sets the scale, while duration is passed as the selected
        // length.
        selector.controller = new RangeController(selector, clip.duration, duration, context);
        // Redraws the selector so the new handles appear.
        selector.invalidate();
    }
}
