/*
 * Dialog button handler for the conversion screen, with its behaviour chosen by action. 0 cancels
 * the registered conversion, closes the screen and logs a cancel event. 1 sends the task to the
 * back, clears ConvertActivity.isResumed and logs a background event. Any other value only closes
 * the screen.
 */
package app.callback;

import android.content.DialogInterface;

import app.analytics.AnalyticsHelper;

import com.selletra.video.convert.ConvertActivity;
import com.selletra.video.convert.ConvertService;

public final class ConvertDialogListener implements DialogInterface.OnClickListener {
    public final ConvertActivity activity;
    public final int action;

    public ConvertDialogListener(ConvertActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0: {
                // currentTask is null when no conversion is registered, but the screen still
                // closes and the event is still logged.
                ToolPanelView task = ConvertService.currentTask;
                if (task != null) {
                    task.cancel();
                }
                activity.finish();
                AnalyticsHelper.logEvent(activity, "Convert Canceled");
                return;
            }
            case 1: {
                activity.moveTaskToBack(true);
                ConvertActivity.isResumed = false;
                AnalyticsHelper.logEvent(activity, "Convert Background");
                return;
            }
            default: {
                activity.finish();
                return;
            }
        }
    }
}
