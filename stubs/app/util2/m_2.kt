// Stand-in for kotlinx.serialization's buildSerialDescriptor (renamed app.util2.m_2.g in the
// shrunk app): g(serialName, kind, typeParameters, builder) builds the descriptor with the public
// factory and runs the builder lambda on the descriptor builder.
package app.util2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

object m_2 {
    @JvmStatic
    @OptIn(InternalSerializationApi::class)
    @Suppress("UNCHECKED_CAST")
    fun g(serialName: String, kind: SerialKind, typeParameters: Array<SerialDescriptor>, builder: Function1<*, *>): SerialDescriptor =
        buildSerialDescriptor(serialName, kind, *typeParameters) {
            (builder as (ClassSerialDescriptorBuilder) -> Any?).invoke(this)
        }
}
