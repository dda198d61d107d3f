// Stands in for kotlin's internal CombinedContext(left, element) constructor (renamed jj.b_2, which
// takes the element first). Callers only combine an element whose key is not in left and put the
// interceptor last, so left + element builds the same combined context.
package app.coroutines

import kotlin.coroutines.CoroutineContext

object CombinedContexts {
    @JvmStatic
    fun of(element: CoroutineContext.Element, left: CoroutineContext): CoroutineContext = left + element
}
