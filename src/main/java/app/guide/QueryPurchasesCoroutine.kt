/*
 * Awaits the billing connection and then queries purchases; because ignoreErrors is fixed to true,
 * any exception is swallowed, even in debug builds.
 */
package app.guide

import app.billing.ui.BillingManager
import core.AppContext

class QueryPurchasesCoroutine {
    suspend operator fun invoke() {
        val ignoreErrors = true
        try {
            BillingManager.awaitConnectionThen(BillingManager::queryPurchases)
        } catch (e: Exception) {
            if (AppContext.isDebug() && !ignoreErrors)
                throw e
        }
    }
}
