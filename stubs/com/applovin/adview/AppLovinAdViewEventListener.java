// [gen-sdk] Stand-in for AppLovin's com.applovin.adview.AppLovinAdViewEventListener.
// Only the members the app calls; none of them loads, shows or sends anything.
package com.applovin.adview;

public interface AppLovinAdViewEventListener {
}
