package callback

import app.media.ResultCallback

/**
 * A deferred call of a result callback; kind selects the call. Kind 1 reports that the awaited
 * step (a permission request) is over, with no result event.
 */
class CallbackInvoker(@JvmField val callback: ResultCallback, @JvmField val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> callback.onResult(null)
        }
    }
}
