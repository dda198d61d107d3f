package com.library.ad.applovin

import android.app.Activity
import android.view.ViewGroup
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.library.ad.core.AdEventManager
import com.library.ad.core.BaseAdRequest
import com.library.ad.core.BaseAdView

/** An AppLovin MAX banner, or an MREC when isMrec. */
class AppLovinBannerRequest(unitId: String, private val isMrec: Boolean) :
    BaseAdRequest<MaxAdView>(unitId, AppLovinBannerView::class.java) {

    override fun performLoad(activity: Activity) {
        val adView = MaxAdView(key, if (isMrec) MaxAdFormat.MREC else MaxAdFormat.BANNER, activity)
        adView.setListener(object : MaxAdViewAdListener {
            override fun onAdLoaded(ad: MaxAd) {
                requestSuccess("network_success", adView)
            }

            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                adView.destroy()
                requestFailure("network_failure", "code:${error.code} ${error.message}")
            }

            override fun onAdClicked(ad: MaxAd) {
                AdEventManager.sendClickEvent(key)
            }

            override fun onAdDisplayed(ad: MaxAd) {}
            override fun onAdHidden(ad: MaxAd) {}
            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {}
            override fun onAdExpanded(ad: MaxAd) {}
            override fun onAdCollapsed(ad: MaxAd) {}
        })
        adView.loadAd()
    }
}

/** Puts a loaded MAX banner view into the container. */
class AppLovinBannerView : BaseAdView<MaxAdView>() {
    override fun onBind(viewGroup: ViewGroup?, ad: MaxAdView): Boolean {
        if (viewGroup == null) return false
        (ad.parent as? ViewGroup)?.removeView(ad)
        viewGroup.addView(ad)
        return true
    }
}
