// Stand-in for kotlin's EmptyList singleton.
package app.collections

object EmptyItems {
    @JvmField
    val INSTANCE: List<Nothing> = emptyList()
}
