/*
 * Shows an alert dialog with one radio button for each configured playback speed. When OK is
 * pressed, the group and callback are handed to a RadioChoiceListener. Cancel has no listener and
 * only closes the dialog.
 */
package app.gif;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;

import com.selletra.video.editor.R;
import com.selletra.video.widget.MultiLineRadioGroup;

import app.media.BaseMediaActivity;
import app.permissions.ViewUtils;
import app.reverse.RadioChoiceListener;

import kotlin.jvm.functions.Function1;

public final class SpeedPicker {
  public final float[] speeds;

  public SpeedPicker(float[] speeds) {
    this.speeds = speeds;
  }

  public final void showDialog(final BaseMediaActivity activity, float defaultSpeed, final Function1 callback) {
    final var radioGroup = new MultiLineRadioGroup(activity);
    radioGroup.setOrientation(LinearLayout.HORIZONTAL);
    var v6 = ViewUtils.dpToPxRounded(8);
    radioGroup.setPadding(v6, v6, v6, v6);
    for (float speed : this.speeds) {
      View view = LayoutInflater.from(radioGroup.getContext())
          .inflate(R.layout.widget_common_radio_button, radioGroup, false);
      var button = (RadioButton) view;
      // Each button gets a generated id so check() can select it, and its speed as a Float tag; a
      // speed of 1.5 is labelled "x1.5".
      button.setId(View.generateViewId());
      button.setTag(Float.valueOf(speed));
      button.setText("x" + speed);
      radioGroup.addView(button);
      // This is an exact float comparison: if defaultSpeed matches no entry, no button starts
      // checked.
      if (speed == defaultSpeed) {
        radioGroup.check(button.getId());
      }
    }
    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    builder.setTitle(R.string.video_speed);
    builder.setView(radioGroup).setPositiveButton(android.R.string.ok, new RadioChoiceListener(radioGroup, callback, 1))
        .setNegativeButton(android.R.string.cancel, null).show();
  }
}
