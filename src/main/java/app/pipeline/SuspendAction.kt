package app.pipeline

import app.events.Input
import app.events.Request
import dk.w_2

/**
 * The coroutine body is picked by id, and the w_2 scope argument is never read.
 */
class SuspendAction(
    val owner: LazyValue<*>,
    val input: Input,
    val id: Int,
) : suspend (w_2) -> Unit {

    override suspend fun invoke(scope: w_2) {
        when (id) {
            // Only id 0 passes the raw input to the processor.
            0 -> owner.processor.process(input)
            // Every other id hands the input over wrapped in a request
            else -> owner.processor.process(Request(input))
        }
    }
}
