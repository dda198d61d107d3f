/*
 * Shows a dialog for picking a duration in whole seconds, fixed between 3 and 10, with a seek bar
 * that starts at the value passed in. onCreate sets the binding's root as content and puts a
 * dark-gray tinted icon beside the title. It hands the seek bar to a SpeedProgressListener along
 * with the dialog and binding, then fills the value and range labels. The seek bar works in
 * offsets from the minimum.
 */
package app.merger.ui;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.SeekBar;
import android.widget.TextView;

import com.selletra.video.editor.R;

import app.compat.ResourceUtils;
import app.media.BaseMediaActivity;
import app.permissions.ViewUtils;
import app.speed.SpeedProgressListener;
import ui.binding.TrimDialogBinding;
import app.dialog.BaseDialog;
import app.guide.SwitchAction;
import lang.LazyValue;

public final class DurationPickerDialog extends BaseDialog {
   public final float dimAmount;
   public final LazyValue binding$delegate;
   public final int selectedSeconds;
   public final int minSeconds;
   public final int maxSeconds;
   public final int iconRes;
   public final Integer titleRes;
   public final ClipCallback callback;

   public DurationPickerDialog(BaseMediaActivity activity, int selectedSeconds, Integer titleRes, ClipCallback callback) {
      super(activity);
      this.selectedSeconds = selectedSeconds;
      this.minSeconds = 3;
      this.maxSeconds = 10;
      this.iconRes = R.drawable.ic_time_24;
      this.titleRes = titleRes;
      this.dimAmount = 0.1F;
      this.callback = callback;
      // The binding is held behind this LazyValue and read through getValue in onCreate.
      SwitchAction initializer = new SwitchAction(this, 6);
      this.binding$delegate = new LazyValue(initializer);
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      LazyValue bindingValue = this.binding$delegate;
      this.setContentView(((TrimDialogBinding) bindingValue.getValue()).rootView);
      TrimDialogBinding binding = (TrimDialogBinding) bindingValue.getValue();
      Drawable icon = ResourceUtils.getDrawableRes(this.iconRes);
      ViewUtils.setDrawableTint(Color.DKGRAY, icon);
      SeekBar seekBar = binding.percentSeekBar;
      TextView title = binding.title;
      seekBar.setOnSeekBarChangeListener(new SpeedProgressListener(1, this, binding));
      Integer titleID = this.titleRes;
      if (titleID != null) {
         title.setText(titleID.intValue());
      }

      ViewUtils.setCompoundDrawablesSafe(title, icon, null, null, 14);
      int max = this.maxSeconds;
      int min = this.minSeconds;
      // Progress counts from zero, so the bar's maximum is max minus min: with 3 and 10 that gives
      // 7, and a selected 5 seconds is shown as progress 2.
      seekBar.setMax(max - min);
      int selected = this.selectedSeconds;
      seekBar.setProgress(selected - min);
      binding.percentValue.setText(selected + "s");
      binding.minLabel.setText(min + "s");
      binding.maxLabel.setText(max + "s");
      Window window = this.getWindow();
      // The window is checked for null before the light 0.1 dim is applied.
      if (window != null) {
         window.setDimAmount(this.dimAmount);
      }

   }

}
