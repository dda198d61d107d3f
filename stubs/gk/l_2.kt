// Stand-in for an R8-merged FlowCollector lambda class (gk.l_2), selected by kind. Only kind 3
// remains in use (app.result.CoroutineBlock kind 17: values collected into a Compose platform
// sink, library code); the stand-in discards the values.
package gk

import kotlinx.coroutines.flow.FlowCollector

class l_2(val target: Any?, val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
    }
}
