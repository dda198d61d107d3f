// Stand-in for kotlinx.coroutines' ChannelFlowOperator (R8-renamed hk.f_2): f is its
// flowCollect(collector) (app.result.CoroutineBlock kind 10). The real member is internal to
// kotlinx.coroutines; this stand-in emits nothing.
package hk

import kotlinx.coroutines.flow.FlowCollector

abstract class f_2 {
    open suspend fun f(collector: FlowCollector<Any?>) {
    }
}
