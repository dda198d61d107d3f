package work.constraints;

/** Whether a work item's constraints are met; ConstraintsNotMet carries the reason when not. */
public abstract class ConstraintState {
}
