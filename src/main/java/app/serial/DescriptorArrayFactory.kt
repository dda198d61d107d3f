/*
 * When invoked, builds an array of size descriptors, naming the one at index i as prefix, a dot,
 * then owner.e[i], each built with an empty descriptor array as its last argument.
 */
package app.serial

import kotlin.jvm.internal.Lambda
import qk.SerialDescriptor

class DescriptorArrayFactory(
    val size: Int,
    val prefix: String,
    val owner: EnumDescriptor,
) : Lambda<Array<SerialDescriptor>>(0), () -> Array<SerialDescriptor> {
    override fun invoke(): Array<SerialDescriptor> = Array(size) { i ->
        fl.m_2.h("$prefix.${owner.e[i]}", qk.h_2.l, emptyArray<SerialDescriptor>())
    }
}
