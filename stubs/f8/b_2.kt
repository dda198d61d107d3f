// Stand-in for an R8-renamed WorkManager class (f8.b_2): the listener that the constraint
// controller's track() flow (app.result.CoroutineBlock kind 5) adds to its tracker; it forwards
// a new state to the flow's channel.
package f8

import androidx.work.impl.constraints.ConstraintsState
import androidx.work.impl.constraints.controllers.BaseConstraintController
import kotlinx.coroutines.channels.ProducerScope

class b_2(
    @JvmField val controller: BaseConstraintController<Any?>,
    @JvmField val scope: ProducerScope<ConstraintsState>
) {
    fun onConstraintChanged(value: Any?) {
        scope.trySend(
            if (controller.isConstrained(value)) ConstraintsState.ConstraintsNotMet(controller.reason)
            else ConstraintsState.ConstraintsMet
        )
    }
}
