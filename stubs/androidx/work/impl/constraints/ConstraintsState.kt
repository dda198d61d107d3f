// Stand-in for WorkManager 2.9's androidx.work.impl.constraints.ConstraintsState (not in the
// 2.8.1 artifact the build uses): whether a constraint is met, and the stop reason when not.
// Used by the constraint tracking that R8 merged into app.result.CoroutineBlock kind 5.
package androidx.work.impl.constraints

sealed class ConstraintsState {
    object ConstraintsMet : ConstraintsState()

    data class ConstraintsNotMet(val reason: Int) : ConstraintsState()
}
