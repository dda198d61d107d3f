package app.permissions

import kotlin.jvm.internal.FunctionAdapter
import result.ResultCallback

/**
 * Wraps the handler so two adapters around the same handler compare equal and hash alike.
 */
class CallbackAdapter(val function: PermissionResultHandler) : ResultCallback, FunctionAdapter {
    override fun getFunctionDelegate() = function

    override fun onResult(result: Any?) {
        function.invoke(result)
    }

    /**
     * Equality goes through the function delegate, so any adapter over the same function matches
     * regardless of its class.
     */
    override fun equals(other: Any?): Boolean =
        other is ResultCallback && other is FunctionAdapter && function == other.functionDelegate

    override fun hashCode() = function.hashCode()
}
