/*
 * Builds a percent-level dialog on the trim-dialog binding held in a LazyValue. On create it tints
 * an icon dark grey, places it beside the title, and attaches a LevelSeekBarListener. That
 * listener sends every progress change to onLevelChanged and then to the overridable
 * notifyLevelChanged hook, which is empty here so that subclasses can react. Constructor values
 * are final and are read only in onCreate, so they cannot change once the dialog exists.
 */
package app.volume;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import ui.binding.TrimDialogBinding;
import app.callback.CutCallbackAdapter;
import app.compat.ResourceUtils;
import app.media.BaseMediaActivity;
import app.permissions.ViewUtils;
import app.dialog.BaseDialog;
import lang.LazyValue;
import kotlin.jvm.functions.Function1;

public class BaseVolumeDialog extends BaseDialog {
    public final LazyValue binding;
    public final int drawableRes;
    public final float dimAmount;
    /**
     * Passed to TextView.setText(int), so it must be a string resource id. When it is null, the
     * title keeps its inflated text.
     */
    public final Integer initialLevel;
    public final Function1 onLevelChanged;
    public final int levelRes;

    /**
     * Runs after onLevelChanged on each progress change. Subclasses override it to follow the new
     * level.
     */
    public void notifyLevelChanged() {
    }

    @Override // dialogs.BaseDialog
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout linearLayout = ((TrimDialogBinding) binding.getValue()).rootView;
        TextView progressLabel = ((TrimDialogBinding) binding.getValue()).title;
        setContentView(linearLayout);
        Drawable drawableC = ResourceUtils.getDrawableRes(this.drawableRes);
        ViewUtils.setDrawableTint(Color.DKGRAY, drawableC);
        SeekBar seekBar = ((TrimDialogBinding) this.binding.getValue()).percentSeekBar;
        seekBar.setOnSeekBarChangeListener(new LevelSeekBarListener(drawableC, (TrimDialogBinding) this.binding.getValue(), this));
        Integer val = this.initialLevel;
        if (val != null) {
            progressLabel.setText(val.intValue());
        }
        ViewUtils.setCompoundDrawablesSafe(progressLabel, drawableC, null, null, 14);
        // Set after the listener is attached, so if this value differs from the bar's current
        // progress, it also reaches onLevelChanged while the dialog is being created.
        seekBar.setProgress(this.levelRes);

        Window window = getWindow();
        if (window != null) {
            // A fraction from 0 to 1 that dims the window behind the dialog. ClipVolumeDialog
            // passes 0.1, a light dim.
            window.setDimAmount(this.dimAmount);
        }
    }

    public BaseVolumeDialog(BaseMediaActivity activity, int levelRes, int drawableRes, Integer initialLevel, float dimAmount, Function1 callback) {
        super(activity);
        // Calling getClass() only forces a NullPointerException on a null activity.
        activity.getClass();
        this.levelRes = levelRes;
        this.drawableRes = drawableRes;
        this.initialLevel = initialLevel;
        this.dimAmount = dimAmount;
        this.onLevelChanged = callback;
        this.binding = new LazyValue(new CutCallbackAdapter(this, 21));
    }
}
