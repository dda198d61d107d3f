// [gen-sdk] Stand-in for AppLovin's com.applovin.adview.AppLovinFullscreenAdViewObserver.
// Only the members the app calls; none of them loads, shows or sends anything.
package com.applovin.adview;

public class AppLovinFullscreenAdViewObserver {
}
