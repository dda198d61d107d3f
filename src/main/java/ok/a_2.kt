package ok

import app.util2.m_2
import kotlin.reflect.KClass
import app.serial.z0_2

/**
 * A serializer for contextual values.
 */
class a_2(
    @JvmField val a: KClass<*>,
    typeArgumentsSerializers: Array<b_2<*>>
) : b_2<Any> {

    /**
     * asList gives a list backed by the array, in the same order as typeArgumentsSerializers.
     */
    @JvmField
    val b: List<b_2<*>> = typeArgumentsSerializers.asList()

    @JvmField
    val c: qk.b_2 = qk.b_2(
        m_2.g(
            "kotlinx.serialization.ContextualSerializer",
            qk.g_2.i,
            emptyArray<qk.e_2>(),
            i(this)
        ),
        a
    )

    /**
     * The descriptor is built once per instance and returned on every read.
     */
    override val descriptor: qk.e_2
        get() = c

    override fun deserialize(decoder: rk.c_2): Any {
        decoder.a()
        return z0_2.f(a)
    }

    override fun serialize(encoder: rk.d_2, value: Any) {
        encoder.a()
        z0_2.f(a)
    }
}
