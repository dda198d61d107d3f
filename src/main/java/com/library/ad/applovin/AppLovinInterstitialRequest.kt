package com.library.ad.applovin

import android.app.Activity
import android.view.ViewGroup
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.library.ad.core.AdEventManager
import com.library.ad.core.BaseAdRequest
import com.library.ad.core.BaseAdView

/** An AppLovin MAX interstitial. */
class AppLovinInterstitialRequest(unitId: String) :
    BaseAdRequest<MaxInterstitialAd>(unitId, AppLovinInterstitialView::class.java) {

    override fun performLoad(activity: Activity) {
        val ad = MaxInterstitialAd(key, activity)
        ad.setListener(object : MaxAdListener {
            override fun onAdLoaded(maxAd: MaxAd) {
                requestSuccess("network_success", ad)
            }

            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                ad.destroy()
                requestFailure("network_failure", "code:${error.code} ${error.message}")
            }

            override fun onAdClicked(maxAd: MaxAd) {
                AdEventManager.sendClickEvent(key)
            }

            override fun onAdDisplayed(maxAd: MaxAd) {
                AdEventManager.sendShowEvent(key)
            }

            override fun onAdHidden(maxAd: MaxAd) {
                AdEventManager.sendCloseEvent(key)
            }

            override fun onAdDisplayFailed(maxAd: MaxAd, error: MaxError) {}
        })
        ad.loadAd()
    }
}

/** Shows a ready MAX interstitial; nothing goes into the container. */
class AppLovinInterstitialView : BaseAdView<MaxInterstitialAd>() {
    override val viewWrapped: Boolean
        get() = false

    override fun onBind(viewGroup: ViewGroup?, ad: MaxInterstitialAd): Boolean {
        if (!ad.isReady) return false
        ad.showAd()
        return true
    }
}
