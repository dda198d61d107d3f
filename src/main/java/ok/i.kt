/*
 * A one-argument lambda whose behaviour is chosen by d. Variants 0 and 1 look up a serializer for
 * a KClass through z0_2.d, and fall back to the g1_2.a map keyed by that class. Variant 1 then
 * returns the nullable form, or null when neither lookup finds a serializer. Any other variant
 * sets a ClassSerialDescriptorBuilder's annotations to an empty list and returns Unit.
 */
package ok

import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass
import kotlinx.serialization.builtins.nullable
import app.serial.g1_2
import app.serial.z0_2
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

/**
 * Variant 0 looks up a serializer for a class, variant 1 its nullable form,
 * variant 2 clears the annotations of a descriptor builder.
 */
class i : Lambda<Any?>, (Any?) -> Any? {

    @JvmField
    val d: Int

    /**
     * This constructor always selects variant 2, the descriptor builder case.
     */
    constructor(serializer: a_2) : super(1) {
        d = 2
    }

    constructor(arity: Int, variant: Int) : super(arity) {
        d = variant
    }

    override fun invoke(value: Any?): Any? {
        when (d) {
            0 -> {
                val kClass = value as KClass<*>
                val serializer = z0_2.d(kClass)
                return serializer ?: (g1_2.a as Map<*, *>)[kClass] as KSerializer<*>?
            }
            1 -> {
                val kClass = value as KClass<*>
                var serializer = z0_2.d(kClass)
                if (serializer == null) {
                    serializer = (g1_2.a as Map<*, *>)[kClass] as KSerializer<*>?
                }
                return if (serializer != null) (serializer as KSerializer<Any>).nullable else null
            }
            else -> {
                val builder = value as ClassSerialDescriptorBuilder
                builder.annotations = emptyList<Annotation>()
                return Unit
            }
        }
    }

    companion object {
        /**
         * e and f are the shared instances for variant 0 and variant 1.
         */
        @JvmField
        val e = i(1, 0)

        @JvmField
        val f = i(1, 1)
    }
}
