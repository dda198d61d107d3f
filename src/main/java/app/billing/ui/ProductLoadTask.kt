package app.billing.ui

import android.widget.TextView
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.library.billing.BillingActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The billing screen's product load (kind 5, run in the screen's lifecycle scope): connects to
 * Play Billing, queries the configured products and hands them to [SkuDetailsRenderer]. A failed
 * connection renders an empty set, which shows the empty message.
 */
class ProductLoadTask(
    private val progressBar: ContentLoadingProgressBar,
    private val recyclerView: RecyclerView,
    private val emptyView: TextView,
    private val activity: BillingActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val products = BillingManager.awaitConnectionThen { BillingManager.queryAllProducts() }
        SkuDetailsRenderer(progressBar, recyclerView, emptyView, activity).invoke((products as? Set<*>) ?: emptySet<Any>())
    }
}
