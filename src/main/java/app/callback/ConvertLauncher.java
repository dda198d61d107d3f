package app.callback;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Hands a job to ConvertService. Every starter the jobs call (ConvertService.serviceLock.start,
 * enqueue, submit, requestNotificationPermission, ConvertService.start, Companion.start and
 * startTask, INSTANCE.startConverter) ends in the one start: CutCallbackAdapter kind 1 publishes
 * the job in ConvertService.currentTask and starts the service with ACTION_PERFORM_CONVERT.
 * From API 33 the host activity is first asked for the notification permission, so the progress
 * and result notifications can show; the job starts whatever the answer.
 */
public final class ConvertLauncher {
    public static final int NOTIFICATION_PERMISSION_REQUEST = 2;

    public final void start(Object host, ToolPanelView task) {
        launch(host, task);
    }

    public final void startTask(Object host, ToolPanelView task) {
        launch(host, task);
    }

    public final void startConverter(Object host, ToolPanelView task) {
        launch(host, task);
    }

    public final void enqueue(Object host, ToolPanelView task) {
        launch(host, task);
    }

    public final void submit(Object host, ToolPanelView task) {
        launch(host, task);
    }

    public final void requestNotificationPermission(Object host, ToolPanelView task) {
        launch(host, task);
    }

    public static void launch(Object host, ToolPanelView task) {
        // The request is made only on API 33 and later and only from the main thread.
        if (Build.VERSION.SDK_INT >= 33 && host instanceof Activity
                && Looper.getMainLooper().getThread() == Thread.currentThread()) {
            Activity activity = (Activity) host;
            String permission = "android.permission.POST_NOTIFICATIONS";
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{permission}, NOTIFICATION_PERMISSION_REQUEST);
            }
        }
        new CutCallbackAdapter(task, 1).invoke();
    }
}
