// Stand-in for kotlinx.serialization's JVM platform helpers (renamed app.serial.z0_2):
// d(kClass) = the class's own (compiled or built-in) serializer or null (public serializerOrNull),
// f(kClass) = serializerNotRegistered (throws SerializationException).
package app.serial

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.serializerOrNull
import kotlin.reflect.KClass

object z0_2 {
    @JvmStatic
    @OptIn(InternalSerializationApi::class)
    fun d(kClass: KClass<*>): KSerializer<*>? = kClass.serializerOrNull()

    @JvmStatic
    fun f(kClass: KClass<*>): Nothing {
        throw SerializationException(
            "Serializer for class '${kClass.simpleName}' is not found.\n" +
                "Please ensure that class is marked as '@Serializable' and that the serialization compiler plugin is applied.\n"
        )
    }
}
