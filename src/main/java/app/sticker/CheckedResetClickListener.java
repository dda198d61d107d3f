/*
 * Handles a click on the watermark screen. It unticks the activity's check box, then opens a
 * FileNameDialog for the current clip; the dialog's completion action is a StickerExportAction
 * built from the two stored ints.
 */
package app.sticker;

import android.view.View;
import android.widget.CheckBox;

import com.selletra.video.sticker.WatermarkActivity;

import app.result.FileNameDialog;

public final class CheckedResetClickListener implements View.OnClickListener {
    public final int firstArg;
    public final int secondArg;

    public CheckedResetClickListener(int firstArg, int secondArg, WatermarkActivity activity) {
        this.activity = activity;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    public final WatermarkActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        final WatermarkActivity activity = this.activity;
        ((CheckBox) activity.checkBox.getValue()).setChecked(false);
        int first = this.firstArg;
        int second = this.secondArg;
        // The two ints reach StickerExportAction unchanged, as the width and height of the scaled
        // overlay.
        new FileNameDialog(activity, activity.getClipInfo(), 0L, new StickerExportAction(first, second, activity), 12).open();
    }
}
