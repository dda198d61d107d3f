package com.library.ad.admob

import android.app.Activity
import android.view.ViewGroup
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.library.ad.core.BaseAdRequest
import com.library.ad.core.BaseAdView
import yc.PlatformLoadType

/** An AdMob banner of the given size (PlatformLoadType.DEFAULT: the standard 320x50 banner). */
class AdmobBannerRequest(unitId: String, private val size: PlatformLoadType) :
    BaseAdRequest<AdView>(unitId, AdmobBannerView::class.java) {

    override fun performLoad(activity: Activity) {
        val adView = AdView(activity)
        adView.setAdUnitId(key)
        adView.setAdSize(if (size == PlatformLoadType.DEFAULT) AdSize.BANNER else AdSize(size.widthDp, size.heightDp))
        adView.setAdListener(object : AdListener() {
            override fun onAdLoaded() {
                requestSuccess("network_success", adView)
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                adView.destroy()
                requestFailure("network_failure", "code:${error.code} ${error.message}")
            }
        })
        adView.loadAd(AdRequest.Builder().build())
    }
}

/** Puts a loaded AdMob banner view into the container. */
class AdmobBannerView : BaseAdView<AdView>() {
    override fun onBind(viewGroup: ViewGroup?, ad: AdView): Boolean {
        if (viewGroup == null) return false
        (ad.parent as? ViewGroup)?.removeView(ad)
        viewGroup.addView(ad)
        return true
    }
}
