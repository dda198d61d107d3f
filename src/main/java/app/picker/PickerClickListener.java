/*
 * Handles back events and item long presses for SinglePickerActivity.
 */
package app.picker;

import android.view.View;

import com.selletra.video.picker.SinglePickerActivity;

import adapter.BaseListAdapter;
import app.media.ResultCallback;
import dialog.ItemInfoDialog;
import host.BackEvent;
import listener.ItemChildLongClickListener;

public final class PickerClickListener implements ItemChildLongClickListener, ResultCallback {
    public final SinglePickerActivity activity;

    public PickerClickListener(SinglePickerActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResult(BackEvent backEvent) {
        // Back while the directory list is showing calls toggleDirList(true) instead of finishing
        // the activity.
        if (this.activity.dirListShowing) {
            this.activity.toggleDirList(true);
        } else {
            this.activity.finish();
        }
    }

    @Override
    public boolean onItemChildLongClick(BaseListAdapter adapter, View view, int position) {
        Object item = adapter.getData().get(position);
        ClipInfo clip = null;
        if (item instanceof ClipInfo){
            clip = (ClipInfo)item;
        }
        // Items that are not ClipInfo are reported as not handled by returning false.
        if (clip == null) {
            return false;
        }
        ClipInfo clipInfo = clip;
        // Type 1 clips open no dialog but still consume the long press by returning true; other
        // types open an ItemInfoDialog.
        if (clipInfo.type != 1) {
            ItemInfoDialog dialog = new ItemInfoDialog(this.activity, clipInfo);
            dialog.show();
        }
        return true;
    }
}
