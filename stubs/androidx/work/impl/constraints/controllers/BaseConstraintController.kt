// Stand-in for WorkManager 2.9's constraint controller (BaseConstraintController, with its
// ConstraintTracker), which the 2.8.1 artifact of the build does not have in this form. Only the
// members that app.result.CoroutineBlock kind 5 (the controller's track() flow) reads. The
// tracker reads no system state here: it reports the initial state it was given.
package androidx.work.impl.constraints.controllers

abstract class BaseConstraintController<T>(@JvmField val tracker: Tracker<T>) {
    /** The stop reason reported while the constraint is not met. */
    abstract val reason: Int

    /** True when [value] means the constraint is NOT met. */
    abstract fun isConstrained(value: T): Boolean

    /** The shared state tracker of a constraint; listeners and state are guarded by [lock]. */
    open class Tracker<T>(initialState: T) {
        @JvmField
        val lock = Any()

        @JvmField
        val listeners = LinkedHashSet<Any>()

        @JvmField
        var currentState: T = initialState

        private val initial = initialState

        open fun readSystemState(): T = initial

        open fun startTracking() {
        }

        open fun stopTracking() {
        }
    }
}
