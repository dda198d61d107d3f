// Stand-in for kotlinx.serialization's builtins helper (renamed ge.f_2): o(serializer) is the
// serializer's nullable form (KSerializer.nullable).
package ge

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable

object f_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun o(serializer: KSerializer<*>): KSerializer<*> = (serializer as KSerializer<Any>).nullable
}
