// [gen-sdk] Stand-in for AppLovin's banner view com.applovin.adview.AppLovinAdView (never made here).
// Only the members the app calls; none of them loads, shows or sends anything.
package com.applovin.adview;

public class AppLovinAdView extends android.view.View {
    public AppLovinAdView(android.content.Context context) { super(context); }
}
