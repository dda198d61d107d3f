/*
 * Starts watching a work spec's constraints: it creates a job, launches the tracking block in a
 * scope built from the dispatcher plus that job, and returns the job.
 */
package work.constraints;

import androidx.lifecycle.i0_2;

import jobs.Dispatcher;
import jobs.Job;
import jobs.ScopeFactory;

import spec.WorkSpec;

import tracking.ConstraintsTracker;

import utils.MathUtils;

import worklog.LogTagFactory;

public abstract class WorkConstraintsTracker {
    public static final String TAG = LogTagFactory.tagOf("WorkConstraintsTracker");

    public static final Job startTracking(ConstraintsTracker tracker,
                                          WorkSpec workSpec,
                                          Dispatcher dispatcher,
                                          ConstraintsListener listener) {
        // Throws NullPointerException for a null tracker, dispatcher or listener; workSpec is not
        // checked.
        tracker.getClass();
        dispatcher.getClass();
        listener.getClass();
        Job job = ScopeFactory.newJob();
        ScopeFactory.launch(ScopeFactory.scopeOf(MathUtils.plus(dispatcher, job)),
                null, new i0_2(tracker, workSpec, listener, null, 3), 3);
        // Returned so that the caller holds the same job that was put into the launch scope.
        return job;
    }
}
