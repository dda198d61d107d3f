/*
 * Bridges ad callbacks to a suspended coroutine. When an ad is shown, it records that an
 * interstitial was shown. When an ad is closed, it resumes the stored continuation with Unit so
 * the waiting code can go on.
 */
package app.result;

import com.library.ad.core.AdEventListener;

import app.ads.InterstitialTimer;
import app.permissions.ViewUtils;

public final class AdEventHandler implements AdEventListener {
    public final dk.i continuation;
    public final int index;

    public AdEventHandler(dk.i continuation, int index) {
        this.index = index;
        this.continuation = continuation;
    }

    @Override
    public final void onAdShow(String adId) {
        // Both index values take the same action here, and again in onAdClose.
        if (index == 0) {
            InterstitialTimer.recordInterstitialShown();
        } else {
            InterstitialTimer.recordInterstitialShown();
        }
    }

    @Override
    public final void onAdClose(String adId) {
        if (index == 0) {
            // Resumes only on close, so the waiting code stays suspended for as long as the ad is
            // on screen.
            ViewUtils.resumeContinuation(this.continuation, kotlin.Unit.INSTANCE);
        } else {
            ViewUtils.resumeContinuation(this.continuation, kotlin.Unit.INSTANCE);
        }
    }
}
