// Stand-in for AppLovin MAX's com.applovin.mediation.MaxAdViewAdListener: banner/MREC view callbacks.
package com.applovin.mediation;

public interface MaxAdViewAdListener extends MaxAdListener {
    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);
}
