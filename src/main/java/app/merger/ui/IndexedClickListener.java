/*
 * Serves two click uses chosen by action, and the owner must match it or the cast fails. Action 0
 * selects the tab at index in a TextOverlayEditor. Any other value treats the owner as an
 * ItemHolder, selects the option at index through PlayerController when it differs from the
 * current selection, and then dismisses the controller's dialog.
 */
package app.merger.ui;

import android.view.View;

import player.ItemHolder;
import app.controls.PlayerController;

public final class IndexedClickListener implements View.OnClickListener {
    public final int action;
    public final Object owner;
    public final int index;

    public IndexedClickListener(Object owner, int index, int action) {
        this.action = action;
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ((TextOverlayEditor) this.owner).selectTab(this.index);
                return;
            default: {
                ItemHolder holder = (ItemHolder) this.owner;
                PlayerController controller = holder.controller;
                int selectedIndex = holder.selectedIndex;
                int index = this.index;
                if (index != selectedIndex) {
                    PlayerController.select(controller, holder.options[index]);
                }

                controller.dialog.dismiss();
                return;
            }
        }

    }
}
