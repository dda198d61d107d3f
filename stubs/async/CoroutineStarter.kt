// Stand-in for kotlin's createCoroutineUnintercepted with a receiver: a started-later coroutine of
// block(receiver, completion) that reports to completion.
package async

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

object CoroutineStarter {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun createUnintercepted(receiver: Any?, completion: Any?, block: Function2<Any?, Any?, Any?>): Continuation<Unit> {
        val done = completion as Continuation<Any?>
        return object : Continuation<Unit> {
            override val context: CoroutineContext
                get() = (completion as? Continuation<*>)?.context ?: EmptyCoroutineContext

            override fun resumeWith(result: Result<Unit>) {
                val outcome = result.mapCatching { block.invoke(receiver, done) }
                if (outcome.getOrNull() !== COROUTINE_SUSPENDED) done.resumeWith(outcome)
            }
        }
    }
}

/** The completion of a created coroutine: keeps its outcome; nextStep is the created coroutine. */
class ResultHolder : Continuation<Any?> {
    @JvmField
    var nextStep: Any? = null

    @JvmField
    var result: Result<Any?>? = null

    override val context: CoroutineContext
        get() = EmptyCoroutineContext

    override fun resumeWith(result: Result<Any?>) {
        this.result = result
    }
}
