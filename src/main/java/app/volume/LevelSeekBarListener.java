/*
 * Forwards each seek bar change in a BaseVolumeDialog. It sets the icon's drawable level, shows
 * the value as a percent label, then calls the dialog's onLevelChanged callback and after it the
 * notifyLevelChanged hook.
 */
package app.volume;

import android.graphics.drawable.Drawable;
import android.widget.SeekBar;

import ui.binding.TrimDialogBinding;
import kotlin.jvm.functions.Function1;
import app.widgets.SeekBarListener;

public final class LevelSeekBarListener extends SeekBarListener {
    public final BaseVolumeDialog dialog;
    public final TrimDialogBinding binding;
    public final Drawable icon;

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int percent, boolean fromUser) {
        String percentText = percent + "%";
        // The percent is used as the drawable level without scaling, so 75 sets level 75.
        Drawable iconColor = icon; iconColor.setLevel(percent);
        binding.percentValue.setText(percentText);

        BaseVolumeDialog dialogRef = this.dialog;
        Function1 cb = dialogRef.onLevelChanged;
        Integer level = percent ;
        // fromUser is not checked, so both user drags and programmatic setProgress calls reach the
        // callback and the hook.
        cb.invoke(level);
        dialogRef.notifyLevelChanged();
    }

    public LevelSeekBarListener(Drawable drawableC, TrimDialogBinding trimDialogBinding, BaseVolumeDialog baseVolumeDialog) {
        this.icon = drawableC; this.binding = trimDialogBinding; this.dialog = baseVolumeDialog;
    }
}
