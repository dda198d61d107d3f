package app.compose

import elements.EntryListener
import kotlin.jvm.internal.Lambda

/* Deferred work on a layout entry; [kind] selects which action runs. */
class DeferredAction(
    callback: LayoutEntry,
    kind: Int,
) : Lambda<Any?>(0), Function0<Any?> {
    @JvmField
    val kind: Int = kind

    @JvmField
    val callback: LayoutEntry = callback

    /**
     * Kind 0 requests a remeasure; any other kind notifies the element, which must then be an
     * EntryListener or the cast throws.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> callback.requestRemeasure()
            else -> (callback.element as EntryListener).onEntryChanged(callback)
        }
        return Unit
    }
}
