/*
 * Handles seek bar changes in two ways, chosen by id. Kind 0 maps progress to a speed from 0.5
 * upward in steps of 0.1, shows it as a styled label in the speed dialog and passes it to the
 * dialog's speedListener. Every other kind adds the picker's minimum seconds to the progress,
 * shows the result with an "s" suffix and passes it to the picker's callback.
 */
package app.speed;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.SeekBar;

import com.selletra.video.editor.R;

import app.compat.ResourceUtils;
import app.videocut.TimelineCallback;
import ui.binding.SpeedEditorBinding;
import ui.binding.TrimDialogBinding;
import app.merger.ui.DurationPickerDialog;
import app.text.SpanStyler;
import text.StringUtils;

public final class SpeedProgressListener implements SeekBar.OnSeekBarChangeListener {
    public final int id;
    /**
     * A SpeedEditorBinding for kind 0, or a DurationPickerDialog for every other kind.
     */
    public final Object binding;
    /**
     * An AdjustSpeedScreen for kind 0, or a TrimDialogBinding for every other kind.
     */
    public final Object owner;

    public SpeedProgressListener(int id, Object obj, Object obj2) {
        this.id = id;
        this.binding = obj;
        this.owner = obj2;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (this.id) {
            case 0:
                // Example: progress 15 gives 1.5 + 0.5 = 2.0, shown as x2.0. Progress 95 gives
                // x10.0.
                float speed = (progress / 10.0f) + 0.5f;
                String strConcat = ResourceUtils.formatStringRes(R.string.video_speed).concat(": ");
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(strConcat);
                String string = strConcat.toString();
                string.getClass();
                int labelStart = StringUtils.indexOf(spannableStringBuilder, string, 0, false, 6);
                if (labelStart >= 0) {
                    // The color is translucent white and the span is exclusive at its end, so
                    // appended text does not take it on.
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(-1711276033), labelStart, string.length() + labelStart, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                String string2 = "x" + speed;
                spannableStringBuilder.append((CharSequence) string2);
                // Searches for the value text after it has been appended, so the accent colour and
                // bold apply only to that text.
                int valueStart = StringUtils.indexOf(spannableStringBuilder, string2, 0, false, 6);
                if (valueStart >= 0) {
                    SpanStyler spanStyler = new SpanStyler(spannableStringBuilder, valueStart, string2.length() + valueStart);
                    spanStyler.setTextColor(ResourceUtils.getColorRes(R.color.colorAccent));
                    spanStyler.setBold(true);
                }
                ((SpeedEditorBinding) this.binding).speedText.setText(spannableStringBuilder);
                // The speed goes to the listener after the label is set, and only when the dialog
                // has one.
                TimelineCallback speedListener = ((AdjustSpeedScreen) this.owner).speedListener;
                if (speedListener != null) {
                    speedListener.invoke(speed);
                }
                break;
            default:
                // Example: minSeconds 3 and progress 7 show 10s and pass 10 to the picker's
                // callback.
                int seconds = progress + ((DurationPickerDialog) this.binding).minSeconds;
                ((TrimDialogBinding) this.owner).percentValue.setText(seconds + "s");
                ((DurationPickerDialog) this.binding).callback.invoke(seconds);
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
