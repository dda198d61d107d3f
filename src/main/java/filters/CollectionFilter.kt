package filters

import kotlin.jvm.internal.Lambda

/**
 * Variants 0 and 1 test whether a value is in [collection]; any other variant
 * keeps only the elements of [collection] in the given list.
 */
class CollectionFilter(
    @JvmField val variant: Int,
    @JvmField val collection: Collection<Any?>
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * The else branch needs a mutable list and returns whether retainAll removed anything.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(element: Any?): Any? = when (variant) {
        0 -> collection.contains(element)

        // Variant 1 behaves exactly like variant 0.
        1 -> collection.contains(element)

        else -> (element as MutableList<Any?>).retainAll(collection)
    }
}
