package app.volume;

import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

public final class ButtonColorOnShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        // -2 is DialogInterface.BUTTON_NEGATIVE; the dialog may not have that button, so null is
        // checked.
        TextView button = dialog.getButton(-2);
        if (button != null) {
            button.setTextColor(Color.LTGRAY);
        }
    }

    public ButtonColorOnShowListener(AlertDialog dialog) {
        this.dialog = dialog;
    }
}
