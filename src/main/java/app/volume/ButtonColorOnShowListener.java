/*
 * Recolours an AlertDialog's negative button light grey when the dialog appears. The button is
 * looked up at that moment rather than earlier, and a dialog without a negative button is left
 * unchanged.
 */
package app.volume;

import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

public final class ButtonColorOnShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        // The dialog may not have a negative button, so null is
        // checked.
        TextView button = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (button != null) {
            button.setTextColor(Color.LTGRAY);
        }
    }

    public ButtonColorOnShowListener(AlertDialog dialog) {
        this.dialog = dialog;
    }
}
