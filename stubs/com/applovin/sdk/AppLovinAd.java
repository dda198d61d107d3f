// [gen-sdk] Stand-in for AppLovin's com.applovin.sdk.AppLovinAd.
// Only the members the app calls; none of them loads, shows or sends anything.
package com.applovin.sdk;

public interface AppLovinAd {
}
