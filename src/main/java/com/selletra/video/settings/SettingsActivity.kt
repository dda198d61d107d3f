/*
 * Builds the settings list. styleMenuButton gives each row a themed background, a start icon and
 * an end arrow, and sends the row's clicks to onClick. onClick starts the matching screen or
 * intent and returns a string id; when that id is not null, it names the analytics event logged
 * afterwards. For VIP users the remove-ads row is hidden and an early return skips the family ad
 * that would otherwise fill adFrame. The family row's label gets an image badge appended to it.
 */
package com.selletra.video.settings

import app.analytics.AnalyticsHelper
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.net.toUri
import app.media.BaseMediaActivity
import app.billing.ui.BillingManager
import com.selletra.video.editor.R
import com.library.ad.AdUtil
import com.library.ad.core.AdLoader
import com.library.ad.core.BaseAdView
import com.library.ad.core.RequestManager
import com.library.ad.family.FamilyAdRequest
import com.library.billing.BillingActivity
import core.AppContext
import databinding.SettingsBinding
import app.util2.ColorStateListFactory
import res.ResUtils
import app.permissions.ViewUtils

/**
 * 设置页
 *
 */
class SettingsActivity : BaseMediaActivity(),
    View.OnClickListener {

    private val binding by lazy { SettingsBinding.inflate(layoutInflater) }
    private val removeAdsView: TextView by lazy { binding.removeAdsView }
    private val familyView: TextView by lazy { binding.familyView }
    private val rateView: TextView by lazy { binding.rateView }
    private val privacyView: TextView by lazy { binding.privacyView }
    private val shareView: TextView by lazy { binding.shareView }
    private val aboutView: TextView by lazy { binding.aboutView }
    private val adFrame: FrameLayout by lazy { binding.adFrame }

    /**
     * @param icon drawable res id
     * @param iconSize drawable bounds size
     * @param tint whether the icon is tinted with the primary color
     */
    private fun TextView.styleMenuButton(
        @DrawableRes icon: Int,
        iconSize: Int = ViewUtils.dpToPx(24),
        tint: Boolean = true
    ) {
        // If the icon fails to load, the row simply has no start icon; the arrow is still added.
        background = ColorStateListFactory.createBackground(-1)
        val color = ResUtils.getColor(R.color.colorPrimary)

        val iconDrawable: Drawable? = try {
            ResUtils.getDrawable(icon)
        } catch (e: Exception) {
            AppContext.isDebug()
            null
        }
        // Tinting is skipped when tint is false, as it is for the remove-ads diamond. Alpha 200
        // out of 255 dims the icon slightly.
        iconDrawable?.apply {
            if (tint) {
                ViewUtils.setDrawableTint(color, this)
            }
            alpha = 200
        }
        // The square bounds are iconSize pixels, 24 dp by default.
        iconDrawable?.setBounds(0, 0, iconSize, iconSize)

        // The arrow is scaled to 80% of its bounds, tinted with the primary color and
        // auto-mirrored, so it flips in right-to-left layouts.
        val rightArrowDrawable = ResUtils.getDrawable(R.drawable.icon_right_arrow).apply {
            ViewUtils.scaleBounds(this, 0.8f)
            ViewUtils.setDrawableTint(color, this)
            isAutoMirrored = true
        }
        ViewUtils.setCompoundDrawablesSafe(this, start = iconDrawable, end = rightArrowDrawable)

        // Every styled row shares this activity as its listener, so the view id alone picks the
        // branch in onClick.
        setOnClickListener(this@SettingsActivity)
    }

    override fun onClick(v: View?) {
        // Each branch yields a string resource id for analytics, or null; any id not matched here
        // does nothing and logs nothing.
        val target: Int? = when (v?.id) {
            R.id.no_ads -> {
                val intent = Intent(this, BillingActivity::class.java)
                try {
                    startActivity(intent, null)
                } catch (e: Exception) {
                    AppContext.isDebug()
                }
                // This branch logs its own event directly and returns null, so no second event
                // follows.
                AnalyticsHelper.logEvent(this, "Remove Ads Settings")

                null
            }
            R.id.feedback -> {
                val mail = getString(R.string.feedback_mail)
                // For example, a feedback string "Feedback", app label "Editor" and version code
                // 12 give the subject "[Feedback]Editor VersionCode:12".
                val subject = "[${getString(R.string.feedback)}]" + AppContext.context().applicationInfo.loadLabel(AppContext.context().packageManager).toString() + " VersionCode:" + ViewUtils.getVersionCode()
                val intent = Intent(Intent.ACTION_SENDTO, "mailto:$mail".toUri()).putExtra(Intent.EXTRA_SUBJECT, subject)
                try {
                    startActivity(intent)
                } catch (e: Exception) {
                    // This is the only branch that tells the user when no app handles the intent;
                    // the other branches drop the failure.
                    ViewUtils.showToast(0, getString(R.string.operation_failure))
                }
                R.string.feedback
            }
            R.id.share -> {
                val msg = "http://play.google.com/store/apps/details?id=" + packageName
                val intent = Intent(Intent.ACTION_SEND).apply {
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, msg)
                }
                try {
                    // The chooser is started from the application context, and an activity started
                    // from a non-activity context must carry FLAG_ACTIVITY_NEW_TASK.
                    AppContext.context().startActivity(
                        Intent.createChooser(intent, ResUtils.getString(R.string.share)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                } catch (e: Exception) {
                    AppContext.isDebug()
                }
                R.string.share
            }
            R.id.about -> {
                val intent = Intent(this, AboutActivity::class.java)
                try {
                    startActivity(intent, null)
                } catch (e: Exception) {
                    AppContext.isDebug()
                }
                R.string.about
            }
            R.id.product_list -> {
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Labs")
                    // Because the intent is limited to the Play Store package, startActivity
                    // throws when that app is missing, and the catch absorbs it.
                    setPackage("com.android.vending")
                }
                try {
                    startActivity(intent)
                } catch (e: Exception) {
                    AppContext.isDebug()
                }

                null
            }
            else -> null
        }

        // The event is logged only when a branch returned an id and the clicked view is not null.
        target?.let { id -> v?.let { AnalyticsHelper.logEvent(it, AnalyticsHelper.eventName(id)) } }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        findViewById<Toolbar>(R.id.toolbar).setTitle(R.string.settings)
        if (BillingManager.isVip) {
            removeAdsView.visibility = View.GONE
        } else {
            removeAdsView.styleMenuButton(R.drawable.icon_diamond, tint = false)
        }

        // The family row uses a 28 dp icon instead of the 24 dp default.
        familyView.styleMenuButton(R.drawable.icon_family, ViewUtils.dpToPx(28))
        familyView.apply {
            // For example, the label "Apps" becomes "Apps AD"; indexOf finds "AD" at 5, so
            // characters 5 to 7 are drawn as the ad_flag bitmap. indexOf takes the first match, so
            // a label that already contains "AD" would get the image there instead.
            val key = "AD"
            val prefix = text
            val spannedString = SpannableStringBuilder(prefix)
                .append(" ").append(key)

            val drawable: Drawable = ContextCompat.getDrawable(this@SettingsActivity, R.drawable.ad_flag)!!

            val span = ImageSpan(AppContext.context(), drawable.toBitmap())
            val start = spannedString.indexOf(key)
            spannedString.setSpan(span, start, start + key.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

            text = spannedString
        }


        rateView.styleMenuButton(R.drawable.ic_rate_333_24dp)
        privacyView.styleMenuButton(R.drawable.ic_privacy_tip_24)
        AdUtil.gdprCheckPrivateButton(privacyView)
        shareView.styleMenuButton(R.drawable.ic_share_white_24dp)
        aboutView.styleMenuButton(R.drawable.icon_about)

        // VIP users stop here, so no family ad is requested.
        if (BillingManager.isVip) {
            return
        }

        val familyAdRequest = FamilyAdRequest()
        val request: RequestManager = AdLoader.with(familyAdRequest)

        // The family ad is shown in adFrame with a default FrameConfig.
        request.show(BaseAdView.FrameConfig(), adFrame)

    }

}
