package app.speed;

/**
 * Only wraps a SpeedCurveTask reference.
 */
public final class ConstraintSetHolder {
    public final SpeedCurveTask constraints;

    public ConstraintSetHolder(SpeedCurveTask constraints2) {
        this.constraints = constraints2;
    }
}
