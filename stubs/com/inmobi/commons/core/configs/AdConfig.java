// [gen-sdk] Stand-in for InMobi's internal com.inmobi.commons.core.configs.AdConfig.
// Only the members the app calls; none of them loads, shows or sends anything.
package com.inmobi.commons.core.configs;

public class AdConfig {
    public static class WebAssetCacheConfig {}
}
