// Stand-in for kotlinx.coroutines' Dispatchers under its shrunk name (E5.W_2): b() is the IO
// dispatcher the merge screen loads its clips' details on.
package E5

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object W_2 {
    @JvmStatic
    fun b(): CoroutineDispatcher = Dispatchers.IO
}
