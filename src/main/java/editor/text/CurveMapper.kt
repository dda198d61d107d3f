package editor.text

class CurveMapper(
    arity: Int,
    @JvmField val kind: Int
) : kotlin.jvm.internal.Lambda<Any>(arity), (Any?) -> Any {
    // Kind 0 returns Unit; any other kind always fails with a NullPointerException.
    override fun invoke(p1: Any?): Any = when (kind) {
        // Only kind 0 yields a value; MAPPER_UNIT has kind 1 and so throws whenever it is invoked.
        0 -> Unit
        else -> throw NullPointerException()
    }

    companion object {
        @JvmField
        val MAPPER_LIST = CurveMapper(1, 0)

        @JvmField
        val MAPPER_UNIT = CurveMapper(1, 1)
    }
}
