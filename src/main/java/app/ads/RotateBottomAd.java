/*
 * Resolves the ad key stored under "ad_rotate_bottom" once, at class initialisation. A non-empty
 * RemoteConfig value wins over the DefaultConfig entry. The frame setting is built from Pair(0,
 * 0).
 */
package app.ads;

import com.library.ad.core.BaseAdView;

import kotlin.Pair;

import java.util.HashMap;

import mi.DefaultConfig;

import sh.RemoteConfig;

public abstract class RotateBottomAd {
    public static final String rotateBottomKey;
    public static final BaseAdView.FrameConfig rotateBottomFrame;

    static {
        Integer zero = 0;
        HashMap defaults = DefaultConfig.values;
        // The remote value wins; an empty one falls back to the bundled default.
        String remote = RemoteConfig.getInstance().getString("ad_rotate_bottom");
        // A missing default becomes the text "null" through String.valueOf.
        rotateBottomKey = remote.length() == 0 ? String.valueOf(DefaultConfig.values.get("ad_rotate_bottom")) : remote;
        rotateBottomFrame = new BaseAdView.FrameConfig(new Pair(zero, zero));
    }
}
