package constraint.controllers;

import androidx.annotation.NonNull;

import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.constraints.trackers.ConstraintTracker;

/**
 * A controller (listener) for a single constraint.
 */
public abstract class ConstraintController {

    public final ConstraintTracker tracker;

    public ConstraintController(@NonNull ConstraintTracker tracker) {
        this.tracker = tracker;
    }

    /**
     * @return The type of constraint associated with this controller.
     */
    public abstract int getConstraintType();

    /**
     * @param workSpec The {@link WorkSpec} to check.
     * @return {@code true} if the WorkSpec has this constraint set, {@code false} otherwise.
     */
    public abstract boolean matchesWorkSpec(WorkSpec workSpec);

    /**
     * @param state The current tracked state that is passed into ConstraintListeners.
     * @return {@code true} if the state does not meet the given constraint
     */
    public abstract boolean isConstrained(Object state);
}
