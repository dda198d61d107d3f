/*
 * Applies an index or a value to a list. Modes 0 and 1 only read the element at the numeric
 * argument and return null. Any other mode calls every element, in order, with the argument and
 * returns Unit.
 */
package talreto

import kotlin.jvm.internal.Lambda

internal class IndexedInvoker(
    private val mode: Int,
    private val items: List<*>
) : Lambda<Any?>(1), (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(foo: Any?): Any? = when (mode) {
        // only looks the item up, so an out-of-range index still throws
        0 -> {
            items[(foo as Number).toInt()]
            null
        }
        1 -> {
            items[(foo as Number).toInt()]
            null
        }
        else -> {
            val size = items.size
            for (i in 0 until size) {
                (items[i] as (Any?) -> Any?).invoke(foo)
            }
            Unit
        }
    }
}
