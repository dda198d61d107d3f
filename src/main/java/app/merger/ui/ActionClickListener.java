/*
 * Closes the overlay list dialog and then hands the stored overlay to the dialog's edit or delete
 * callback, depending on the action code.
 */
package app.merger.ui;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {

    public final int action;


    public final TextOverlayListDialog dialog;


    public final SequenceTextOverlay item;

    public ActionClickListener(TextOverlayListDialog dialog, SequenceTextOverlay item, int action) {


        this.action = action;

        this.dialog = dialog;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.dialog.dismiss();
                this.dialog.onEdit.invoke(this.item);
                break;
            case 1:
                this.dialog.dismiss();
                this.dialog.onDelete.invoke(this.item);
                break;
            // Any code other than 0 or 1 also edits. The list dialog passes 2 for a tap on the row
            // itself, so tapping a row works like its edit icon.
            default:
                this.dialog.dismiss();
                this.dialog.onEdit.invoke(this.item);
                break;
        }
    }
}
