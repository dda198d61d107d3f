// Stand-in for kotlinx.serialization's EmptySerializersModule holder (renamed vk.a_2.a).
package vk

import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.modules.SerializersModule

object a_2 {
    @JvmField
    val a: SerializersModule = EmptySerializersModule()
}
