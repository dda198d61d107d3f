/*
 * Click handler for the filter screen: kind 0 unchecks the switcher and opens a FileNameDialog for
 * the activity's clip with a FilterCompleteHandler, and any other kind flips the switcher's
 * checked state.
 */
package app.filter;

import android.view.View;

import app.result.FileNameDialog;
import app.result.FilterCompleteHandler;

import com.selletra.video.filter.FilterActivity;

// Kind 0 opens the save dialog; any other kind toggles the preview switch.
public final class FilterActionClickListener implements View.OnClickListener {
    public final int kind;
    public final FilterActivity activity;

    public FilterActionClickListener(FilterActivity filterActivity, int i) {
        this.kind = i;
        this.activity = filterActivity;
    }

    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                FilterActivity filterActivity = this.activity;
                // The switcher is cleared before the dialog opens.
                filterActivity.getSwitcher().setChecked(false);
                new FileNameDialog(filterActivity, filterActivity.getClip(), 0L, new FilterCompleteHandler(filterActivity, 1), 12).open();
                return;
            default:
                FilterActivity filterActivity2 = this.activity;
                // Toggles the switcher by reading its current state, so repeated clicks alternate
                // between checked and unchecked.
                filterActivity2.getSwitcher().setChecked(!filterActivity2.getSwitcher().isChecked());
                return;
        }
    }
}
