/*
 * Resolves the ad keys for "ad_result_bottom" and "ad_result_interstitial" once, when the class is
 * initialised, and builds a fixed frame setting for the bottom slot from Pair(0, 0).
 */
package app.ads;

import com.library.ad.core.BaseAdView;

import kotlin.Pair;

import java.util.HashMap;

import mi.DefaultConfig;

import sh.RemoteConfig;

public abstract class AdConfig2 {
    public static final String resultBottomKey;
    public static final String resultInterstitialKey;
    public static final BaseAdView.FrameConfig resultBottomFrame;

    static {
        Integer zero = 0;
        HashMap defaults = DefaultConfig.values;
        // The remote values win; an empty one falls back to the bundled default.
        String remote = RemoteConfig.getInstance().getString("ad_result_bottom");
        // If DefaultConfig has no entry for the key, String.valueOf turns the missing value into
        // the text "null" instead of failing.
        resultBottomKey = remote.length() == 0 ? String.valueOf(DefaultConfig.values.get("ad_result_bottom")) : remote;
        String remoteInterstitial = RemoteConfig.getInstance().getString("ad_result_interstitial");
        resultInterstitialKey = remoteInterstitial.length() == 0
                ? String.valueOf(DefaultConfig.values.get("ad_result_interstitial")) : remoteInterstitial;
        resultBottomFrame = new BaseAdView.FrameConfig(
                new Pair(zero, zero)
        );
    }
}
