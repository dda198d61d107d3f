package app.listeners;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.permissions.ViewUtils;

/**
 * Completion listener of a Play services task, picked by kind. Kind 26 follows the analytics
 * app-instance-id request made when conversions start: a successful id is logged.
 */
public final class TaskCompleteListener implements OnCompleteListener {
    public final int kind;

    public TaskCompleteListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onComplete(Task task) {
        if (task.isSuccessful()) {
            ViewUtils.logDebug("AppInstanceId", new Object[]{String.valueOf(task.getResult())});
        }
    }
}
