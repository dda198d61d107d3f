package viewtree;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlinx.coroutines.Job;

/** Cancels a lifecycle-bound coroutine job when its owner is destroyed (kind 1). */
public final class LifecycleScopeCancel implements LifecycleEventObserver {
    public final Job job;
    public final int kind;

    public LifecycleScopeCancel(Job job, int kind) {
        this.job = job;
        this.kind = kind;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            source.getLifecycle().removeObserver(this);
            job.cancel(null);
        }
    }
}
