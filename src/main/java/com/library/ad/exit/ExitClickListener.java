/*
 * Routes a view click to the exit dialog: mode 0 calls its cancel handler, and any other mode
 * value calls its confirm handler.
 */
package com.library.ad.exit;

import android.view.View;

public final class ExitClickListener implements View.OnClickListener {
    public final int mode;
    public final DialogMainExit dialog;

    public ExitClickListener(DialogMainExit dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                this.dialog.onCancelClick(v);
                return;
            default:
                this.dialog.onConfirmClick(v);
                return;
        }
    }
}
