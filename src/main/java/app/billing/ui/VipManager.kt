package app.billing.ui

import android.view.View

/** The VIP (purchased) state as the main screen reads it, through [BillingManager]. */
object VipManager {
    @JvmStatic
    fun isVip(): Boolean = BillingManager.isVip

    /** Views told about each purchase update; the same list BillingManager notifies. */
    @JvmStatic
    val listeners: MutableList<PendingViewUpdate>
        get() = BillingManager.pendingViewUpdates
}

/**
 * Follows purchase updates for [view]: after each update [onChange] runs with the VIP state when
 * [shouldRun] accepts it.
 */
class VipStateListener(
    shouldRun: (Boolean) -> Boolean,
    view: View,
    onChange: (Boolean) -> Unit,
) : PendingViewUpdate(view, { isVip, _, _ -> if (shouldRun(isVip)) onChange(isVip) })
