/*
 * Reads which content URIs and authorities triggered a scheduled job, passing each array straight
 * from the job's JobParameters.
 */
package jobscheduler;

import android.app.job.JobParameters;
import android.net.Uri;

public abstract class JobTriggers {

    public static Uri[] getTriggeredContentUris(JobParameters jobParameters) {
        return jobParameters.getTriggeredContentUris();
    }

    public static String[] getTriggeredContentAuthorities(JobParameters jobParameters) {
        return jobParameters.getTriggeredContentAuthorities();
    }

}
