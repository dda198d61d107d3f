/*
 * Shows a dialog with a speed seek bar from x0.5 to x10.0. Each seek change is routed through
 * SpeedProgressListener kind 0, which updates the dialog's speed label and passes the new speed to
 * speedListener when one is set. The view binding is created lazily the first time onCreate reads
 * it.
 */
package app.speed;

import android.os.Bundle;
import android.view.Window;

import com.selletra.video.widget.IndicatorSeekBar;

import app.callback.ClickDispatcher;
import app.callback.CutCallbackAdapter;
import app.media.BaseMediaActivity;
import app.videocut.TimelineCallback;
import ui.binding.SpeedEditorBinding;
import app.dialog.BaseDialog;
import lang.LazyValue;

public final class AdjustSpeedScreen extends BaseDialog {
    /**
     * Lazily holds the dialog's SpeedEditorBinding. It is read twice in onCreate but built once.
     */
    public final LazyValue binding;
    /**
     * Receives each new speed from the seek bar listener. While it is null, changes only update
     * the label.
     */
    public TimelineCallback speedListener;

    public AdjustSpeedScreen(BaseMediaActivity mediaActivity) {
        super(mediaActivity);
        CutCallbackAdapter bindingFactory = new CutCallbackAdapter(this, 13);
        this.binding = new LazyValue(bindingFactory);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(((SpeedEditorBinding) this.binding.getValue()).root);
        final SpeedEditorBinding speedDialogBinding = (SpeedEditorBinding) this.binding.getValue();
        speedDialogBinding.minText.setText("x0.5");
        speedDialogBinding.maxText.setText("x10.0");
        IndicatorSeekBar indicatorSeekBar = speedDialogBinding.seekBar;
        // Max 95, which SpeedProgressListener turns into speeds from 0.5 to 10.0 in steps of 0.1.
        indicatorSeekBar.setMax((int) (9.5f * 10));
        indicatorSeekBar.setOnSeekBarChangeListener(new SpeedProgressListener(0, speedDialogBinding, this));
        speedDialogBinding.actionButton.setOnClickListener(new ClickDispatcher(this, 10));
        Window window = getWindow();
        // getWindow can return null, so the dim amount is set only when a window exists.
        if (window != null) {
            window.setDimAmount(0.1f);
        }
        setOnDismissListener(new com.vungle.ads.internal.presenter.c_2(this, 1));
    }
}
