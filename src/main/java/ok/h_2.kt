package ok

import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.modules.EmptySerializersModule

/**
 * Looks up a serializer for a class with type arguments; variant 0 returns it as is,
 * any other variant returns its nullable form.
 */
class h_2(arity: Int, @JvmField val d: Int) : Lambda<Any?>(arity), (Any?, Any?) -> Any? {

    override fun invoke(type: Any?, typeArguments: Any?): Any? {
        when (d) {
            0 -> {
                val kClass = type as KClass<*>
                val arguments = typeArguments as List<*>
                val argumentSerializers = a.a_2.H(EmptySerializersModule(), arguments, true)
                return a.a_2.y(kClass, arguments, argumentSerializers)
            }
            else -> {
                val kClass = type as KClass<*>
                val arguments = typeArguments as List<*>
                val argumentSerializers = a.a_2.H(EmptySerializersModule(), arguments, true)
                val serializer = a.a_2.y(kClass, arguments, argumentSerializers)
                // Variant 1 wraps a found serializer in its nullable form; a missing serializer stays
                // null instead of being wrapped.
                return if (serializer != null) (serializer as KSerializer<Any>).nullable else null
            }
        }
    }

    /**
     * e is variant 0 and f is variant 1; both take two arguments.
     */
    companion object {
        @JvmField
        val e = h_2(2, 0)

        @JvmField
        val f = h_2(2, 1)
    }
}
