package helpers;

import android.view.View;

import com.selletra.video.filter.FilterActivity;

import app.filter.PlayerBinder;
import app.result.FileNameDialog;
import app.result.FilterCompleteHandler;

/**
 * Confirm buttons of the editing screens, by kind. Kind 5, the filter screen's done button: the
 * preview is paused and the file name dialog opens; its confirmation exports the filtered video
 * (FilterCompleteHandler type 1).
 */
public final class ApplyClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object extra;

    public ApplyClickListener(int kind, Object owner, Object extra) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 5:
            default:
                FilterActivity activity = (FilterActivity) owner;
                PlayerBinder binder = (PlayerBinder) extra;
                binder.checkBox.setChecked(false);
                new FileNameDialog(activity, activity.getClip(), 0L, new FilterCompleteHandler(activity, 1), 12).open();
        }
    }
}
