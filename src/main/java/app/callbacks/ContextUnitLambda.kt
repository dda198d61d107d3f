/*
 * A function from Context that ignores its argument and returns EmptyValue, with one shared
 * instance in the companion.
 */
package app.callbacks

import android.content.Context
import app.defaults.EmptyValue
import kotlin.jvm.internal.Lambda

class ContextUnitLambda(arity: Int) : Lambda<EmptyValue>(arity), (Context) -> EmptyValue {
    override fun invoke(context: Context): EmptyValue = EmptyValue

    companion object {
        @JvmField
        val instance = ContextUnitLambda(1)
    }
}
