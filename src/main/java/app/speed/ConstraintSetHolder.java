package app.speed;

/**
 * The curve export's transformer listener: wraps the SpeedCurveTask and wakes it when the
 * transformer ends, handing it the error if there is one.
 */
public final class ConstraintSetHolder implements x6.r1_2.Listener {
    public final SpeedCurveTask constraints;

    public ConstraintSetHolder(SpeedCurveTask constraints2) {
        this.constraints = constraints2;
    }

    /** The export thread waiting in SpeedCurveTask.execute wakes up and reports the output. */
    @Override
    public void onCompleted(x6.n_2 composition, transformer.ExportInfo result) {
        constraints.transformerDone.countDown();
    }

    /** The export thread waiting in SpeedCurveTask.execute wakes up and reports the failure. */
    @Override
    public void onError(x6.n_2 composition, Exception error) {
        constraints.error = error;
        constraints.transformerDone.countDown();
    }
}
