package com.library.billing

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/**
 * The billing screen's free-trial button. It stays hidden until a product with an introductory
 * offer is found; freeTrialRequested is true while that lookup is pending.
 */
class BillingFreeTrialButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatButton(context, attrs) {
    @JvmField
    var freeTrialRequested: Boolean = false
}
