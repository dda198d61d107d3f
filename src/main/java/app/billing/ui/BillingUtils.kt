/*
 * Turns billing product data into display strings: period labels, prices, and free-trial day
 * counts and text. getBasePhase picks the base plan's single phase, which feeds getPeriodLabel,
 * getPrice and getPeriodCode. hasIntroOffer, getFreeTrialDays and getFreeTrialText all look for
 * the first group with an offer token and more than one phase. Period codes are ISO 8601 durations
 * such as P1M, which toDays turns into days through parseUnitValue.
 */
package app.billing.ui

import app.bridge.MediaItem
import app.bridge.PricingPhase
import app.bridge.offerDetails
import app.bridge.phaseList
import app.bridge.phases
import app.bridge.productGroups
import app.compat.ResourceUtils
import com.selletra.video.editor.R
import java.text.DateFormat
import java.util.Date

object BillingUtils {

    val cardColors: Array<out String> =
        ResourceUtils.getStringArray2(R.array.card_colors)

    val dateTimeFormat: DateFormat = DateFormat.getDateTimeInstance()

    /**
     * Created once, when the object is first initialized, so it holds that moment rather than the
     * current time.
     */
    val now = Date()


    /**
     * Any case not matched, including a subscription with no base phase or another period such as
     * P1W, falls back to the one-week label.
     */
    fun getPeriodLabel(item: MediaItem): String {
        val type = item.productType
        val period = getBasePhase(item)?.billingPeriod
        val labelRes = when {
            type == "inapp" -> R.string.lifelong
            type == "subs" && period == "P1M" -> R.string.one_month
            type == "subs" && period == "P3M" -> R.string.three_months
            type == "subs" && period == "P6M" -> R.string.six_months
            type == "subs" && period == "P1Y" -> R.string.one_year
            else -> R.string.one_week
        }
        return ResourceUtils.getString(labelRes)
    }


    fun getPrice(item: MediaItem): String? {
        return if (item.productType == "subs") {
            getBasePhase(item)?.formattedPrice
        } else {
            item.offerDetails()?.formattedPrice
        }
    }

    /**
     * Counts a week as 7 days and a month as 30, so P1M2W3D gives 3 + 14 + 30 = 47.
     */
    fun toDays(phase: PricingPhase): Int {
        val pb = phase.billingPeriod
        val d = parseUnitValue(pb, "D") ?: 0
        val w = parseUnitValue(pb, "W") ?: 0
        val m = parseUnitValue(pb, "M") ?: 0
        return d + w * 7 + m * 30
    }

    /**
     * Returns the number written just before the first case-insensitive match of unit, so P3M with
     * M gives 3. It returns null when the unit is absent, when it sits at index 0, or when no
     * digits precede it, because an empty substring fails toIntOrNull.
     */
    fun parseUnitValue(str: String, unit: String): Int? {
        val p = str.indexOf(unit, ignoreCase = true)
        return if (p > 0) {
            // Take every digit directly in front of the unit letter
            var start = p
            while (start > 0 && str[start - 1].isDigit()) start--
            str.substring(start, p).toIntOrNull()
        } else {
            null
        }
    }

    fun getFreeTrialDays(item: MediaItem): Int {
        val pg = item.productGroups?.firstOrNull { group ->
            // Has intro offer
            group.offerToken != null && group.phaseList.phases.count() > 1
        }?.phaseList?.phases?.firstOrNull { phase ->
            phase.billingCycleCount == 2 && phase.recurrenceMode == 1
        }
        // Only a phase priced at zero micros counts as a trial, so a paid intro phase yields 0.
        return if (pg == null || pg.priceAmountMicros != 0L) 0 else toDays(pg)
    }

    fun getPeriodCode(item: MediaItem): String? {
        return getBasePhase(item)?.billingPeriod
    }

    /**
     * The base plan is the first group with no offer id and exactly one phase; when no group
     * matches, the result is null.
     */
    fun getBasePhase(item: MediaItem): PricingPhase? {
        return item.productGroups?.firstOrNull { group ->
            group.offerId == null && group.phaseList.phases.count() == 1
        }?.phaseList?.phases?.get(0)
    }

    fun hasIntroOffer(item: MediaItem): Boolean {
        val pgs = item.productGroups
        return pgs?.firstOrNull { group -> group.offerToken != null && group.phaseList.phases.count() > 1 } != null
    }

    fun getFreeTrialText(item: MediaItem): String? {
        val pg = item.productGroups?.firstOrNull { group ->
            group.offerToken != null && group.phaseList.phases.count() > 1
        }?.phaseList?.phases?.firstOrNull { phase ->
            phase.billingCycleCount == 2 && phase.recurrenceMode == 1
        }
        return if (pg == null || pg.priceAmountMicros != 0L) null
        else ResourceUtils.format(R.string.days_free_trail, toDays(pg))
    }


}
