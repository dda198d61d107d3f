/*
 * Reads a StyleSource on demand: kind GET_VALUE returns its alpha, and any other kind returns the
 * source itself.
 */
package brush

internal class StyleAccessor(
    private val source: StyleSource,
    private val kind: Int
) : () -> Any? {
    companion object {
        const val GET_VALUE = 0
    }

    override fun invoke(): Any? = when (kind) {
        GET_VALUE -> source.alpha
        else -> source
    }
}
