// [gen-sdk] Stand-in for a shrunk AppLovin SDK class (ad view listener dispatch).
// Only the members the app calls; none of them loads, shows or sends anything.
package com.applovin.impl;

public class l2_2 {
    public static void r(com.applovin.adview.AppLovinAdViewEventListener listener, com.applovin.sdk.AppLovinAd ad, com.applovin.adview.AppLovinAdView view, com.applovin.adview.AppLovinAdViewDisplayErrorCode code) {
    }
}
