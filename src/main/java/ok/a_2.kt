/*
 * Serializes through a contextual-kind descriptor named
 * "kotlinx.serialization.ContextualSerializer", wrapped in qk.b_2 together with class a. Both
 * deserialize and serialize read the serializersModule and then call z0_2.f with a. deserialize
 * returns the result of that call.
 */
package ok

import kotlin.reflect.KClass
import app.serial.z0_2
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A serializer for contextual values.
 */
class a_2(
    @JvmField val a: KClass<*>,
    typeArgumentsSerializers: Array<KSerializer<*>>
) : KSerializer<Any> {

    @JvmField
    val b: List<KSerializer<*>> = typeArgumentsSerializers.asList()

    /**
     * The builder passed here is i(this), whose variant 2 sets the descriptor's annotations to an
     * empty list.
     */
    @JvmField
    @OptIn(InternalSerializationApi::class)
    val c: qk.b_2 = qk.b_2(
        buildSerialDescriptor(
            "kotlinx.serialization.ContextualSerializer",
            SerialKind.CONTEXTUAL,
            builder = i(this)::invoke
        ),
        a
    )

    override val descriptor: SerialDescriptor
        get() = c

    override fun deserialize(decoder: Decoder): Any {
        decoder.serializersModule
        return z0_2.f(a)
    }

    override fun serialize(encoder: Encoder, value: Any) {
        encoder.serializersModule
        z0_2.f(a)
    }
}
