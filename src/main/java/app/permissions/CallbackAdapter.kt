/*
 * Wraps a PermissionResultHandler as an ActivityResultCallback and passes each result straight
 * through. Equality and hash follow the wrapped handler, so two adapters over the same handler
 * compare equal.
 */
package app.permissions

import kotlin.jvm.internal.FunctionAdapter
import androidx.activity.result.ActivityResultCallback

class CallbackAdapter(val function: PermissionResultHandler) : ActivityResultCallback<Any?>, FunctionAdapter {
    override fun getFunctionDelegate() = function

    override fun onActivityResult(result: Any?) {
        function.invoke(result)
    }

    override fun equals(other: Any?): Boolean =
        other is ActivityResultCallback<*> && other is FunctionAdapter && function == other.functionDelegate

    override fun hashCode() = function.hashCode()
}
