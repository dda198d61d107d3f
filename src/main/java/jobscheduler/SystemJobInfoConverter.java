/*
 * Holds a log tag, a logger and the component name of the job service for converting job data. The
 * component is built from the application context, so it names SystemJobService in the app's own
 * package.
 */
package jobscheduler;

import android.content.ComponentName;
import android.content.Context;

import androidx.work.impl.background.systemjob.SystemJobService;

import work.LogTagFactory;
import work.Logger2;

public final class SystemJobInfoConverter {

    public static final String TAG = LogTagFactory.createTag("SystemJobInfoConverter");

    public final ComponentName componentName;
    public final Logger2 helper;

    public SystemJobInfoConverter(Context context, Logger2 helper) {
        this.helper = helper;
        Context applicationContext = context.getApplicationContext();
        componentName = new ComponentName(applicationContext, SystemJobService.class);
    }
}
