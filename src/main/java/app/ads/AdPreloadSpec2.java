package app.ads;

import java.util.HashMap;

import mi.DefaultConfig;

import sh.RemoteConfig;

/**
 * Read once at class initialization; a later remote update has no effect on this key.
 */
public abstract class AdPreloadSpec2 {
    public static final String outputInterstitialKey;

    static {
        HashMap defaults = DefaultConfig.values;
        // The remote value wins; an empty one falls back to the bundled default.
        String remote = RemoteConfig.getInstance().getString("ad_output_interstitial");
        outputInterstitialKey = remote.length() == 0 ? String.valueOf(DefaultConfig.values.get("ad_output_interstitial")) : remote;
    }
}
