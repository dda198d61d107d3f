/*
 * Shows each product as a selectable row followed by one description row, and keeps an external
 * action button and the description text in step with the selected product. A tap on a product row
 * reaches onClick, which passes the product from the row's tag to bindDetails. bindDetails records
 * the selection and rebinds every row, so the selected one gets the highlighted background,
 * elevation and bold title, then updates the button text and the description. The description
 * TextView is captured only when onBindViewHolder binds the trailing row, so description updates
 * made before that bind are skipped. Clicking the button's parent purchases selectedProduct.
 */
package app.billing.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bridge.MediaItem
import app.compat.ResourceUtils
import app.dispatch.MiscTaskRunnable
import core.AppContext
import app.permissions.ViewUtils
import app.text.SpanStyler
import com.selletra.video.editor.R
import com.library.billing.BillingActivity
import dispatch.ColorUtils

@SuppressLint("NotifyDataSetChanged")
class ProductAdapter(val activity: BillingActivity, private val actionButton: TextView, list: List<MediaItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {
    private var descriptionView: TextView? = null
    var selectedProduct: MediaItem? = null
    /**
     * Holds the product rows in list order, then one description row whose product is null; each
     * type is a layout resource id that also serves as the view type.
     */
    val items = mutableListOf<ProductDataItem>()

    /**
     * The gradient layer fills the bounds and the inner layer is inset 3dp on each side, so only a
     * 3dp gradient border stays visible around the selected row.
     */
    private val selectedBackground = LayerDrawable(
        arrayOf(GradientDrawable().apply {
            setColors(intArrayOf(Color.RED, Color.YELLOW, Color.GREEN))
            cornerRadius = ViewUtils.dpToPx(8f)
            gradientType = GradientDrawable.LINEAR_GRADIENT
            orientation = GradientDrawable.Orientation.BL_TR
        }, GradientDrawable().apply {
            cornerRadius = ViewUtils.dpToPx(8f)
            val base = ResourceUtils.getColor(R.color.billingProductsBackgroundColor)
            // The integer resource is read as a percentage, so a value of 40 gives alpha 0.4.
            val alpha =
                AppContext.context.resources.getInteger(R.integer.billingSelectedProductBackgroundColorFraction) / 100f
            // Runs from the opaque base colour through the translucent one and back to opaque.
            setColors(intArrayOf(base, ColorUtils.withAlpha(base, alpha), base))

        })
    ).apply {
        setLayerInset(1, ViewUtils.dp(3), ViewUtils.dp(3), ViewUtils.dp(3), ViewUtils.dp(3))
    }

    init {
        items.addAll(list.map { ProductDataItem(R.layout.item_product, it) })
        items.add(ProductDataItem(R.layout.item_subs_des, null))
        (actionButton.parent as View).setOnClickListener { activity.purchase(selectedProduct!!) }
        // Runs after layout, once onBindViewHolder has captured descriptionView: chooses the first
        // product with an intro offer, else the first row, and binds its details.
        actionButton.post(MiscTaskRunnable(this, 24))
    }

    /**
     * notifyDataSetChanged runs before the null check, so passing null still clears the highlight
     * from every row while leaving the button and description unchanged.
     */
    fun bindDetails(product: MediaItem?) {
        selectedProduct = product
        notifyDataSetChanged()
        if (product == null) return

        val hasIntro = BillingUtils.hasIntroOffer(product)
        val productType = product.productType


        val action = if (hasIntro) {
            ResourceUtils.format(R.string.start_free_trail)
        } else {
            ResourceUtils.format(R.string.purchase)
        }
        actionButton.text = action


        // The branches are tried in order, so an intro offer wins over the period code. Its text
        // receives the free-trial day count twice and the price from getPrice.
        descriptionView?.text =
            if (BillingUtils.hasIntroOffer(product)) ResourceUtils.getString(
                R.string.annual_subs_subs_free_trial_desc,
                BillingUtils.getFreeTrialDays(product),
                BillingUtils.getFreeTrialDays(product),
                BillingUtils.getPrice(product)!!
            )
            else if (productType == "subs" && BillingUtils.getPeriodCode(product) == "P1M") ResourceUtils.getString(R.string.month_subs_desc)
            else if (productType == "subs" && BillingUtils.getPeriodCode(product) == "P1Y") ResourceUtils.getString(R.string.annual_subs_desc)
            else if (productType == "inapp") ResourceUtils.getString(R.string.inapp_desc)
            else ResourceUtils.getString(R.string.subs_des)
    }


    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = items[position].type

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val product = items[position].product
        if (product == null) {
            descriptionView = holder.itemView.findViewById(R.id.title)
            return
        }
        holder.itemView.apply {
            // Selection is decided by equality with selectedProduct, and the tag lets onClick
            // recover the product.
            isSelected = product == selectedProduct
            background = if (isSelected) selectedBackground else null
            elevation = ViewUtils.dpToPx(if (isSelected) 8f else 0f)
            tag = product
            setOnClickListener(this@ProductAdapter);
        }
        // onCreateViewHolder gives product rows viewType 0, so the first branch below does their
        // binding.
        if (holder !is InflatingViewHolder) return
        when (holder.viewType) {
            0 -> {
                val productType = product.productType
                val titleView = holder.itemView.findViewById<TextView>(R.id.title)
                titleView.typeface =
                    if (holder.itemView.isSelected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                val label = "${BillingUtils.getPeriodLabel(product)} - ${BillingUtils.getPrice(product)}"
                // Within this branch productType is inapp, so the when below yields
                // lifelong_description, formatted with the price or with an empty string.
                if (productType == "inapp") {
                    val price = BillingUtils.getPrice(product)
                    val basePhase = BillingUtils.getBasePhase(product)
                    val detailResId = when {
                        productType == "inapp" -> R.string.lifelong_description
                        productType == "subs" && (basePhase?.billingPeriod
                            ?: "") == "P1M" -> R.string.one_month_description

                        productType == "subs" && (basePhase?.billingPeriod
                            ?: "") == "P3M" -> R.string.three_months_description

                        productType == "subs" && (basePhase?.billingPeriod
                            ?: "") == "P6M" -> R.string.six_months_description

                        productType == "subs" && (basePhase?.billingPeriod
                            ?: "") == "P1Y" -> R.string.one_year_description

                        else -> R.string.one_week_description
                    }
                    val detail = ResourceUtils.getString(detailResId, price ?: "")
                    val text = SpannableStringBuilder(label)
                        .append("\n")
                        .append(detail)

                    // indexOf finds the first occurrence of the detail text, which lies after the
                    // label and newline unless the label itself contains it. That range is styled
                    // smaller and light gray.
                    text.indexOf(detail)
                        .takeIf { it >= 0 }
                        ?.let { start ->
                            val end = start + detail.length
                            SpanStyler(text, start, end).apply {
                                fontSize = 12f
                                textColor = Color.LTGRAY
                                isBold = false
                            }
                        }
                    titleView.text = text


                } else if (BillingUtils.hasIntroOffer(product)) {
                    val freeTerm = BillingUtils.getFreeTrialText(product)
                    // getFreeTrialText is null when no free phase is found, so the row shows only
                    // the plain label.
                    if (freeTerm == null) {
                        titleView.text = label
                    } else {
                        val text = SpannableStringBuilder(freeTerm)
                        // At this point freeTerm is the whole builder, so the span covers it from
                        // index 0.
                        text.indexOf(freeTerm.toString())
                            .takeIf { it >= 0 }
                            ?.let { start ->
                                val end = start + freeTerm.length
                                text.setSpan(
                                    ForegroundColorSpan(Color.CYAN),
                                    start,
                                    end,
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                            }
                        text.append("\n").append(label)
                        text.indexOf(label)
                            .takeIf { it >= 0 }
                            ?.let { start ->
                                val end = start + label.length
                                SpanStyler(text, start, end).apply {
                                    fontSize = 16f
                                    textColor = Color.LTGRAY
                                    isBold = false
                                }
                            }
                        titleView.text = text
                    }
                } else {
                    titleView.text = SpannableStringBuilder(label)
                }
            }

            1 -> {

            }
        }
    }

    /**
     * Ignores views without a product tag and taps on the row already selected, which avoids a
     * needless rebind.
     */
    override fun onClick(v: View?) {
        val product = v?.tag as? MediaItem ?: return
        if (product == selectedProduct) return
        bindDetails(product)
    }

    /**
     * Any view type other than item_product gets the description layout, with holder view type 1.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        if (viewType == R.layout.item_product) InflatingViewHolder(R.layout.item_product, parent, 0)
        else InflatingViewHolder(R.layout.item_subs_des, parent, 1)
}
