package app.ads;

/**
 * The ad config key of the interstitial after an export (the output interstitial); read once,
 * when the class first initializes.
 */
public abstract class AdKeys {
    public static final String key = AdPreloadSpec2.outputInterstitialKey;
}
