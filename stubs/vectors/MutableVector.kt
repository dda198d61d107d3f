// Stand-in for Compose runtime's MutableVector (its constructor is not public): a growable array.
package vectors

class MutableVector<T>(@JvmField var content: Array<T?>) {
    var size: Int = 0
        private set

    fun add(element: T): Boolean {
        if (size == content.size) content = content.copyOf(maxOf(16, size * 2))
        content[size++] = element
        return true
    }

    @Suppress("UNCHECKED_CAST")
    fun removeAt(index: Int): T {
        val item = content[index] as T
        if (index != size - 1) System.arraycopy(content, index + 1, content, index, size - index - 1)
        content[--size] = null
        return item
    }

    fun isEmpty(): Boolean = size == 0

    fun isNotEmpty(): Boolean = size != 0
}
