// Stand-in for AppLovin MAX's com.applovin.mediation.ads.MaxAppOpenAd. It loads nothing: every
// loadAd() reports "no fill" (code 204) to the listener on the main thread, is never ready and
// shows nothing.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;

public class MaxAppOpenAd {
    public static final int NO_FILL = 204;

    private final String adUnitId;
    private MaxAdListener listener;

    public MaxAppOpenAd(String adUnitId, AppLovinSdk sdk) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final MaxAdListener l = listener;
        if (l == null) return;
        new Handler(Looper.getMainLooper()).post(() -> l.onAdLoadFailed(adUnitId, new MaxError() {
            @Override
            public int getCode() {
                return NO_FILL;
            }

            @Override
            public String getMessage() {
                return "No fill";
            }
        }));
    }

    public boolean isReady() {
        return false;
    }

    public void showAd() {
    }

    public void destroy() {
        listener = null;
    }
}
