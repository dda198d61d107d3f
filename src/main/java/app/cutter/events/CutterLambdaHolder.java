/*
 * Bundles three unrelated callbacks that share one long value and one target object, whose
 * meanings depend on which interface is called. As a progress listener it turns encode time into a
 * percentage of timeValue and hands it to a TaskInfo listener (kind 0) or a CallbackDispatcher
 * (any other kind). As a database function it upserts timeValue as next_request_ms for a
 * TransportTarget's backend and priority. As a splash condition it keeps the splash screen up for
 * a short window after timeValue.
 */
package app.cutter.events;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;

import androidx.core.splashscreen.SplashScreen;

import app.callback.CallbackDispatcher;
import app.callback.ExportProgress;
import app.database.DbFunction;
import app.ffmpeg.stats.EncodeStats;
import app.ffmpeg.stats.ProgressListener;
import app.permissions.ViewUtils;
import app.text.LogText;
import app.transport.DeliveryPriority;
import app.transport.PriorityMapping;
import app.transport.TransportTarget;

public final class CutterLambdaHolder implements ProgressListener, DbFunction, SplashScreen.KeepOnScreenCondition {

    public final int kind;
    public final long timeValue;
    public final Object target;

    public CutterLambdaHolder(long timeValue, Object target, int kind) {
        this.kind = kind;
        this.timeValue = timeValue;
        this.target = target;
    }

    @Override
    public void onProgress(EncodeStats statistics) {
        switch (kind) {
            case 0: {
                TaskInfo task = (TaskInfo) target;
                long time = (long) statistics.time;
                ExportProgress instance = ExportProgress.INSTANCE;
                // The value is logged as returned and divided by 100 before it reaches the task
                // listener, so the listener gets a fraction.
                float progress = ExportProgress.percentOf(time, timeValue);
                ViewUtils.logDebug("CutVideoTask", new Object[]{
                    LogText.labeled("time=", " duration=", time).append(timeValue)
                        .append(" progress=").append(progress).toString()
                });
                task.listener.onProgress(progress / 100.0F);
                return;
            }
            default: {
                CallbackDispatcher cb = (CallbackDispatcher) target;
                long time = (long) statistics.time;
                // With a zero or negative total no percentage is computed and the dispatcher
                // receives nothing, which keeps percentOf from dividing by an unknown length.
                if (timeValue > 0L) {
                    ExportProgress instance = ExportProgress.INSTANCE;
                    cb.invoke(ExportProgress.percentOf(time, timeValue));
                }
                return;
            }
        }
    }

    @Override
    public Object apply(Object o) {
        TransportTarget context = (TransportTarget) target;
        SQLiteDatabase database = (SQLiteDatabase) o;
        ContentValues values = new ContentValues();
        values.put("next_request_ms", Long.valueOf(timeValue));
        String backendName = context.backendName;
        DeliveryPriority priority = context.priority;
        String[] whereArgs = new String[]{backendName, String.valueOf(PriorityMapping.toValue(priority))};
        // Update first; when no row matches the backend and integer priority, the key columns are
        // added and a new row inserted, so each pair ends up with one row holding the latest time.
        if (database.update("transport_contexts", values, "backend_name = ? and priority = ?", whereArgs) < 1) {
            values.put("backend_name", backendName);
            values.put("priority", Integer.valueOf(PriorityMapping.toValue(priority)));
            database.insert("transport_contexts", null, values);
        }
        // The function has no result; the database change is its only effect.
        return null;
    }

    @Override
    public boolean shouldKeepOnScreen() {
        Activity activity = (Activity) target;
        long elapsed = System.currentTimeMillis() - timeValue;
        Intent intent = activity.getIntent();
        // A missing extra counts as a user launch and gives a 2000 ms window, e.g. timeValue 1500
        // ms ago keeps the splash; with the extra false the limit is 0, so the splash is released
        // at once.
        return elapsed < (intent.getBooleanExtra("key_is_user_launch", true) ? 2000 : 0);
    }
}
