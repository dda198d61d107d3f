/*
 * Extends MoPubView with an optional Google AdSize and installs its own AdViewController, which
 * rewrites each AdResponse before the base controller handles it. When a size is set and the
 * response's base ad class is the Google Play Services banner, the response is rebuilt with that
 * size's width and height. All other responses pass through unchanged.
 */
package com.mopub.mobileads;

import android.content.Context;

import com.google.android.gms.ads.AdSize;
import com.library.util.Logger;
import com.mopub.network.AdResponse;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MoPubViewCompat extends MoPubView {
    private final AdSize adSize;

    public MoPubViewCompat(Context context, AdSize adSize) {
        super(context);
        this.adSize = adSize;

        setAdViewController(new AdViewController(context, this) {
            @Override
            protected void u(AdResponse adResponse) {
                // The anonymous controller passes each response through forceBannerSize before
                // handing the result to super.u.
                AdResponse wrapper = MoPubViewCompat.this.forceBannerSize(adResponse);

                super.u(wrapper);
            }
        });
    }

    /**
     * Default-argument constructor: when bit 2 of defaultsMask is set, adSize is left null.
     */
    public MoPubViewCompat(Context context, AdSize adSize, int defaultsMask, DefaultConstructorMarker marker) {
        // For example, a defaultsMask of 2 gives a null adSize, so forceBannerSize returns every
        // response unchanged.
        this(context, (defaultsMask & 2) != 0 ? null : adSize);
    }

    /**
     * AdResponse forceBannerSize(AdResponse adResponse)
     * <p>
     * Description: AdResponse 对象，对于 am banner， 根据传递的 adSize，将widht 和 height 设置为正确的数值
     * <p>
     * Return: com.mopub.network.AdResponse
     */
    private AdResponse forceBannerSize(AdResponse adResponse) {
        AdResponse result = adResponse;

        // With no size there is nothing to force, so the original response object is returned as
        // is.
        if (adSize != null) {
            String baseAdClassName = adResponse.getBaseAdClassName();
            if ("com.mopub.mobileads.GooglePlayServicesBanner".equals(baseAdClassName)) {
                int realWidth = adSize.getWidth();
                int realHeight = adSize.getHeight();
                AdResponse.Builder builder = adResponse.toBuilder();
                builder.setDimensions(realWidth, realHeight);

                Logger.log("MoPubViewCompat", "强制替换am banner尺寸为：" + realWidth + " * " + realHeight);
                result = builder.build();
            }
        }
        return result;
    }
}
