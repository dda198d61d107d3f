/*
 * Dialog with two seek bars for a clip's fade-in and fade-out lengths. Its views come from
 * DialogViewProvider holders that share one binding. onCreate sets the content view, attaches one
 * SeekBarProgressListener to both bars and moves each bar to its starting value. Each bar runs
 * from 0 to maxProgress, which maps linearly onto 0 to maxDuration milliseconds.
 */
package app.merger.ui;

import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import app.binding.DialogSequenceSettingsBinding;
import app.dialog.BaseDialog;
import app.media.BaseMediaActivity;
import app.timeline.ui.LazyValueFactory;
import app.timeline.ui.SeekBarProgressListener;
import lang.LazyValue;

public final class SequenceSettingsDialog extends BaseDialog {
    public final BaseMediaActivity activity;
    /**
     * Initial fade-in length in ms, taken from the row's fadeInMs; endTime holds the fade-out
     * length.
     */
    public final long startTime;
    public final long endTime;
    public final TrimChangeListener callback;
    public final LazyValue bindingLazy;
    public final LazyValue fadeInBar;
    public final LazyValue fadeInText;
    public final LazyValue fadeOutBar;
    public final LazyValue fadeOutText;
    public final LazyValue stepLazy;
    public final long maxDuration;
    public final int maxProgress;

    public SequenceSettingsDialog(BaseMediaActivity baseMediaActivity, long j, long j2, long j3, TrimChangeListener trimChangeListener) {
        super(baseMediaActivity);
        baseMediaActivity.getClass();
        this.activity = baseMediaActivity;
        this.startTime = j;
        this.endTime = j2;
        this.callback = trimChangeListener;
        DialogViewProvider dialogViewProvider = new DialogViewProvider(this, 0);
        this.bindingLazy = new LazyValue(dialogViewProvider);
        DialogViewProvider dialogViewProvider2 = new DialogViewProvider(this, 1);
        this.fadeInBar = new LazyValue(dialogViewProvider2);
        DialogViewProvider dialogViewProvider3 = new DialogViewProvider(this, 2);
        this.fadeInText = new LazyValue(dialogViewProvider3);
        DialogViewProvider dialogViewProvider4 = new DialogViewProvider(this, 3);
        this.fadeOutBar = new LazyValue(dialogViewProvider4);
        DialogViewProvider dialogViewProvider5 = new DialogViewProvider(this, 4);
        this.fadeOutText = new LazyValue(dialogViewProvider5);
        LazyValueFactory lazyValueFactory = new LazyValueFactory(5);
        this.stepLazy = new LazyValue(lazyValueFactory);
        // Each fade is capped at the smaller of half the clip and 5 s, so fade-in and fade-out
        // together fit within the clip; e.g. a 6000 ms clip gives 3000, and a 20000 ms clip gives
        // 5000.
        this.maxDuration = Math.min(5000L, j3 / 2);
        // A large step count gives fine control; progress p stands for p × maxDuration / 1000000
        // ms.
        this.maxProgress = 1000000;
    }

    public final AppCompatSeekBar getFadeInBar() {
        return (AppCompatSeekBar) this.fadeInBar.getValue();
    }

    @Override // app.dialog.BaseDialog
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(((DialogSequenceSettingsBinding) this.bindingLazy.getValue()).rootView);
        SeekBarProgressListener seekBarProgressListener = new SeekBarProgressListener(this, 1);
        long j = this.startTime;
        // For a zero value the later setProgress(0) leaves the bar unchanged and fires no
        // callback, and the listener is not attached yet anyway, so it is called directly here to
        // fill in the label.
        if (j == 0) {
            seekBarProgressListener.onProgressChanged(getFadeInBar(), 0, false);
        }
        long j2 = this.endTime;
        LazyValue lazyValue = this.fadeOutBar;
        if (j2 == 0) {
            seekBarProgressListener.onProgressChanged((AppCompatSeekBar) lazyValue.getValue(), 0, false);
        }
        ProgressBar fadeInBar = getFadeInBar();
        int i = this.maxProgress;
        // setMax must come before setProgress, or the progress would be clamped to the default
        // maximum of 100.
        fadeInBar.setMax(i);
        ((AppCompatSeekBar) lazyValue.getValue()).setMax(i);
        getFadeInBar().setOnSeekBarChangeListener(seekBarProgressListener);
        ((AppCompatSeekBar) lazyValue.getValue()).setOnSeekBarChangeListener(seekBarProgressListener);
        // Converts ms to progress; e.g. with maxDuration 3000, a 1500 ms fade gives 1500 × 1000000
        // / 3000 = 500000, half the bar.
        getFadeInBar().setProgress((int) ((((j * i) * 1.0f) / ((float) this.maxDuration)) + 0.0f));
        ((AppCompatSeekBar) lazyValue.getValue()).setProgress((int) ((((j2 * i) * 1.0f) / ((float) this.maxDuration)) + 0.0f));
    }
}
