/*
 * A builder callback whose only effect is to set the builder's a property to an empty list.
 */
package app.serial

import kotlin.jvm.internal.Lambda
import qk.ClassSerialDescriptorBuilder

class DescriptorInitializer(arity: Int) : Lambda<Unit>(arity), Function1<ClassSerialDescriptorBuilder, Unit> {
    override fun invoke(builder: ClassSerialDescriptorBuilder) {
        builder.a = emptyList()
    }
}
