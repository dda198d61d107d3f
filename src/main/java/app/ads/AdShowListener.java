/*
 * Ad event listener that acts only when an ad is shown, calling
 * InterstitialTimer.recordInterstitialShown; clicks and closes do nothing.
 */
package app.ads;

import com.library.ad.core.AdEventListener;

public final class AdShowListener implements AdEventListener {
    @Override
    public void onAdShow(String adKey) {
        InterstitialTimer.recordInterstitialShown();
    }

    @Override
    public void onAdClick(String adKey) {
    }

    @Override
    public void onAdClose(String adKey) {
    }
}
