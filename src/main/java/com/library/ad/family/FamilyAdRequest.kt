/*
 * Plugs FamilyAd into the BaseAdRequest flow under the current app's flag, drawn by FamilyAdView;
 * loading is synchronous.
 */
package com.library.ad.family

import android.app.Activity
import com.library.ad.core.BaseAdRequest

class FamilyAdRequest(private val isRequestRandom: Boolean = true) : BaseAdRequest<FamilyAd>(
    FamilyAd.currentFlag(),
    FamilyAdView::class.java
) {
    override fun performLoad(activity: Activity) {
        // Random pick by default; null is reported as no fill.
        val ad = FamilyAd.request(isRequestRandom)
        if (ad == null) {
            requestFailure("network_failure", "No fill")
        } else {
            requestSuccess("network_success", ad)
        }
    }

    /**
     * Ads come only from bundled resources.
     */
    override fun needNetwork(): Boolean {
        return false
    }
}
