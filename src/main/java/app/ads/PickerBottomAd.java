/*
 * Resolves the ad key stored under "ad_picker_bottom" once, at class initialisation, preferring a
 * non-empty RemoteConfig value over the DefaultConfig entry, and builds the matching frame
 * setting.
 */
package app.ads;

import com.library.ad.core.BaseAdView;

import kotlin.Pair;

import java.util.HashMap;

import mi.DefaultConfig;

import sh.RemoteConfig;

public abstract class PickerBottomAd {
    public static final String pickerBottomKey;
    public static final BaseAdView.FrameConfig pickerBottomFrame;

    static {
        HashMap defaults = DefaultConfig.values;
        // The remote value wins; an empty one falls back to the bundled default.
        String remote = RemoteConfig.getInstance().getString("ad_picker_bottom");
        pickerBottomKey = remote.length() == 0 ? String.valueOf(DefaultConfig.values.get("ad_picker_bottom")) : remote;
        Integer zero = 0;
        Integer one = 1;
        // The convert, rotate and snapshot bottom slots build their frame from (0, 0); this frame
        // gets (0, 1).
        Pair pair = new Pair(zero, one);
        pickerBottomFrame = new BaseAdView.FrameConfig(
                pair
        );
    }
}
