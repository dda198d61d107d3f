/*
 * Each call to the single shared instance supplies a fresh synchronized, insertion-ordered map
 * from string keys to interstitials.
 */
package com.library.ad.mopub;

import com.mopub.mobileads.MoPubInterstitial;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SynchronizedMapProvider extends Lambda<Map<String, MoPubInterstitial>> implements Function0<Map<String, MoPubInterstitial>> {
    public static final SynchronizedMapProvider instance = new SynchronizedMapProvider();

    SynchronizedMapProvider() {
        // Arity 0 matches Function0's no-argument invoke.
        super(0);
    }

    @Override
    public final Map<String, MoPubInterstitial> invoke() {
        // LinkedHashMap keeps insertion order, so iterating the map visits entries in the order
        // they were added.
        return Collections.synchronizedMap(new LinkedHashMap<>());
    }
}
