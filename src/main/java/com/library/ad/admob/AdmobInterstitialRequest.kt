package com.library.ad.admob

import android.app.Activity
import android.view.ViewGroup
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.library.ad.core.BaseAdRequest
import com.library.ad.core.BaseAdView

/** An AdMob interstitial. */
class AdmobInterstitialRequest(unitId: String) :
    BaseAdRequest<InterstitialAd>(unitId, AdmobInterstitialView::class.java) {

    override fun performLoad(activity: Activity) {
        InterstitialAd.load(activity, key, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                requestSuccess("network_success", ad)
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                requestFailure("network_failure", "code:${error.code} ${error.message}")
            }
        })
    }
}

/** Shows a loaded interstitial over the container's activity; nothing goes into the container. */
class AdmobInterstitialView : BaseAdView<InterstitialAd>() {
    override val viewWrapped: Boolean
        get() = false

    override fun onBind(viewGroup: ViewGroup?, ad: InterstitialAd): Boolean {
        val activity = viewGroup?.context as? Activity ?: return false
        ad.show(activity)
        return true
    }
}
