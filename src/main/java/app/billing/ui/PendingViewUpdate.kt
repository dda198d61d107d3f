package app.billing.ui

import android.view.View

/**
 * A view waiting for the result of a purchase update: BillingManager posts [callback] to [view]
 * with whether a valid purchase exists.
 */
open class PendingViewUpdate(
    val view: View,
    val callback: (Boolean, View, Any?) -> Unit,
    val host: Any? = null,
)
