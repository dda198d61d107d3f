// Stand-in for kotlinx.serialization's internal serializer lookup helpers (renamed a.a_2):
// H(module, types, failOnMissing) = serializersForParameters, y(kClass, types, serializers) =
// parametrizedSerializerOrNull, both built on the public SerializersModule.serializer API.
package a

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.serializer
import kotlinx.serialization.serializerOrNull
import kotlin.reflect.KClass
import kotlin.reflect.KType

object a_2 {
    @JvmStatic
    fun H(module: SerializersModule, types: List<*>, failOnMissing: Boolean): List<KSerializer<Any?>>? {
        val serializers = ArrayList<KSerializer<Any?>>(types.size)
        for (type in types) {
            type as KType
            @Suppress("UNCHECKED_CAST")
            val serializer = if (failOnMissing) module.serializer(type) else (module.serializerOrNull(type) ?: return null)
            serializers.add(serializer as KSerializer<Any?>)
        }
        return serializers
    }

    @JvmStatic
    @OptIn(ExperimentalSerializationApi::class)
    fun y(kClass: KClass<*>, types: List<*>, serializers: List<KSerializer<Any?>>?): KSerializer<*>? =
        try {
            SerializersModule {}.serializer(kClass, serializers ?: emptyList(), false)
        } catch (e: SerializationException) {
            null
        } catch (e: IllegalArgumentException) {
            null
        }
}
