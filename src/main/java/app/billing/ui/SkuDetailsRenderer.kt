/*
 * Fills the billing screen from a set of product details. It hides the progress bar and logs each
 * product by kind. It then shows either the empty message, or the button bar with a vertical list
 * that ProductAdapter draws. It is used as a function value that receives the set as Any and
 * returns Unit.
 */
package app.billing.ui

import android.view.View
import android.widget.TextView
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selletra.video.editor.R
import com.android.billingclient.api.ProductDetails
import com.library.billing.BillingActivity
import app.permissions.logDebug
import decoration.ListItemDecoration
import resource.getDrawableRes

internal class SkuDetailsRenderer(
        private val progressBar: ContentLoadingProgressBar,
        private val recyclerView: RecyclerView,
        private val emptyView: TextView,
        private val activity: BillingActivity
) : (Any) -> Any {

    override fun invoke(value: Any): Any {
        // Unchecked cast: a value that is not a Set fails here with ClassCastException, before the
        // progress bar is hidden.
        val set = value as Set<ProductDetails>

        // Posted, so the hide runs on the bar's UI queue whichever thread calls invoke.
        progressBar.post { progressBar.hide() }
        // This loop only logs; it changes nothing on screen.
        set.forEach { sku ->
            if (sku.productType == "inapp") {  // 一次性购买类内容
                logDebug("Billing", "一次性购买商品：$sku")
                return@forEach
            }
            if (BillingUtils.getBasePhase(sku)?.billingPeriod?.startsWith("p1y") == true) {  // 订阅
                logDebug("Billing", "按年订阅商品：$sku")
                return@forEach
            }
            if (BillingUtils.getBasePhase(sku)?.billingPeriod?.startsWith("p1m") == true) {  // 订阅
                logDebug("Billing", "按月订阅商品：$sku")
                return@forEach
            }

        }

        if (set.isEmpty()) {
            recyclerView.visibility = View.GONE
            emptyView.text = activity.getString(R.string.sku_details_empty)
            emptyView.visibility = View.VISIBLE
        } else {
            // The purchase button's parent is treated as the button bar, and it is revealed only
            // when there is something to buy.
            val purchaseBtn = activity.findViewById<TextView>(R.id.purchase)

            emptyView.visibility = View.GONE
            val buttonBar = purchaseBtn.parent as View
            buttonBar.visibility = View.VISIBLE
            buttonBar.background = R.drawable.bg_purchase.getDrawableRes()

            recyclerView.visibility = View.VISIBLE
            recyclerView.layoutManager = LinearLayoutManager(activity).apply { orientation = LinearLayoutManager.VERTICAL }
            recyclerView.addItemDecoration(ListItemDecoration(LinearLayoutManager.VERTICAL))

            // Sorting by productType as a string puts "inapp" items before "subs" items; order
            // within each type follows the set, since the sort is stable.
            val list = set.sortedWith(compareBy<ProductDetails> { it.productType })

            recyclerView.adapter = ProductAdapter(activity, purchaseBtn, list)
        }
        return Unit
    }

}
