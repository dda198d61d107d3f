/*
 * Returns the network the system assigned to a scheduled job, read from its JobParameters.
 */
package jobscheduler;

import android.app.job.JobParameters;
import android.net.Network;

public abstract class JobNetworks {

    public static Network getNetwork(JobParameters jobParameters)  {
        return jobParameters.getNetwork();
    }
}
