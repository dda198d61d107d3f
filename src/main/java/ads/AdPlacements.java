package ads;

import app.ads.AdPreloadSpec2;

/** Ad placements named by the screens that open results. */
public abstract class AdPlacements {
    /** The interstitial shown before a result opened from the documents list (the output interstitial). */
    public static final String resultPlacement = AdPreloadSpec2.outputInterstitialKey;
}
