// Stand-in for kotlinx.coroutines' ChannelFlow (R8-renamed hk.e_2): c is its collectTo(scope),
// which sends the flow's values to a producer scope (app.result.CoroutineBlock kind 9). The real
// member is internal to kotlinx.coroutines; this stand-in produces nothing.
package hk

import kotlinx.coroutines.channels.ProducerScope

abstract class e_2 {
    open suspend fun c(scope: ProducerScope<Any?>) {
    }
}
