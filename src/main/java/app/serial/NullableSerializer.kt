/*
 * Lets a serializer for non-null values also carry null. serialize calls encoder.f for null and
 * otherwise hands the value to the wrapped serializer. deserialize uses the wrapped serializer
 * only when decoder.r returns true, and yields null otherwise. Two instances are equal when their
 * exact classes match and they wrap equal serializers, and hashCode follows the wrapped serializer
 * so equal instances hash alike.
 */
package app.serial

import ok.KSerializer
import qk.SerialDescriptor
import rk.Decoder
import rk.Encoder

public class NullableSerializer(public val serializer: KSerializer<Any>) : KSerializer<Any?> {

    override val descriptor: SerialDescriptor = SerialDescriptorForNullable(serializer.descriptor)

    override fun serialize(encoder: Encoder, value: Any?) {
        if (value != null) encoder.h(serializer, value)
        else encoder.f()
    }

    override fun deserialize(decoder: Decoder): Any? =
        if (decoder.r()) decoder.e(serializer) else null

    override fun equals(other: Any?): Boolean =
        this === other || (other is NullableSerializer && other::class == this::class && serializer == other.serializer)

    override fun hashCode(): Int = serializer.hashCode()
}
