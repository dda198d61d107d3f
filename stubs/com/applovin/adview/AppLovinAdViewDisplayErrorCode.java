// [gen-sdk] Stand-in for AppLovin's com.applovin.adview.AppLovinAdViewDisplayErrorCode.
// Only the members the app calls; none of them loads, shows or sends anything.
package com.applovin.adview;

public enum AppLovinAdViewDisplayErrorCode {
    UNSPECIFIED;
}
