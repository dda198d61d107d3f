/*
 * Renders a FamilyAd by inflating family_ad_layout into the host container and filling its cover,
 * title, body, icon and action button. All of those views share this object as their click
 * listener. A click opens the store listing of the bound ad's package and records a click event.
 * The bound ad is kept in adData so that the click handler can find it.
 */
package com.library.ad.family

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.library.ad.R
import com.library.ad.core.AdEventManager
import com.library.ad.core.BaseAdView
import com.library.ad.family.FamilyAdKt.isInstalled

class FamilyAdView : BaseAdView<FamilyAd>(), View.OnClickListener {

    private var adData: FamilyAd? = null

    override val viewWrapped: Boolean
        get() = false

    override fun onClick(v: View) {
        // Does nothing until performBind has stored an ad.
        adData?.let { ad ->
            FamilyAd.performAction(ad.packageName)
            AdEventManager.sendClickEvent(key)
        }
    }

    override fun onBind(viewGroup: ViewGroup?, ad: FamilyAd): Boolean {
        // Refuses to bind and inflates nothing when there is no container or isInstalled is true
        // for the ad, returning false.
        if (viewGroup != null && !isInstalled(ad)) {
            View.inflate(viewGroup.context, R.layout.family_ad_layout, viewGroup)
            performBind(viewGroup, ad)
            return true
        }
        return false
    }

    private fun performBind(viewGroup: ViewGroup, ad: FamilyAd) {
        adData = ad
        // Each lookup is forced with !!, so the layout must provide all five ids or binding
        // throws.
        viewGroup.findViewById<ImageView>(R.id.ad_cover)!!.apply {
            setImageDrawable(ad.cover)
            setOnClickListener(this@FamilyAdView)
        }
        viewGroup.findViewById<TextView>(R.id.ad_title)!!.apply {
            text = ad.title
            setOnClickListener(this@FamilyAdView)
        }
        viewGroup.findViewById<TextView>(R.id.ad_body)!!.apply {
            text = ad.body
            setOnClickListener(this@FamilyAdView)
        }
        viewGroup.findViewById<ImageView>(R.id.ad_icon)!!.apply {
            setImageDrawable(ad.icon)
            setOnClickListener(this@FamilyAdView)
        }
        viewGroup.findViewById<Button>(R.id.ad_action)!!.apply {
            text = ad.action
            ad.actionColor?.let {
                // 修改Button背景颜色，简单点直接在这里修改
                (background as? GradientDrawable)?.setColor(it)
            }
            setOnClickListener(this@FamilyAdView)
        }

    }
}
