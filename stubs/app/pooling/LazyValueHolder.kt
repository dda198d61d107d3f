// Stand-in for androidx.customview.poolingcontainer's PoolingContainerListenerHolder (private in the
// library): the listeners registered on one view.
package app.pooling

class LazyValueHolder {
    @JvmField
    val listeners = ArrayList<Any?>()
}
