/*
 * Relays the host FragmentActivity's start, resume, pause and stop events to the matching MoPub
 * calls. On ON_DESTROY it clears the request class's host, destroys every interstitial in the
 * companion's shared map and then empties that map. Other events are ignored.
 */
package com.library.ad.mopub;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.mopub.common.MoPub;
import com.mopub.mobileads.MoPubInterstitial;

import java.util.Map;
import java.util.Set;

/**
 * Forwards the host activity's lifecycle to MoPub and releases all cached interstitials on destroy.
 */
public final class MoPubInterstitialRequest$Companion$initHost$1 implements LifecycleEventObserver {
    /**
     * Captured once, so every MoPub call receives this activity rather than the event's source
     * owner.
     */
    final FragmentActivity activity;

    MoPubInterstitialRequest$Companion$initHost$1(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        switch (event) {
            case ON_START:
                MoPub.onStart(activity);
                break;
            case ON_RESUME:
                MoPub.onResume(activity);
                break;
            case ON_PAUSE:
                MoPub.onPause(activity);
                break;
            case ON_STOP:
                MoPub.onStop(activity);
                break;
            case ON_DESTROY:
                MoPubInterstitialRequest.setHost(null);
                Map interstitials = MoPubInterstitialRequest.Companion.getInterstitials(MoPubInterstitialRequest.companion);
                Set entrys = interstitials.entrySet();
                for (Object entry : entrys) {
                    // The cast expects every map value to be a MoPubInterstitial; any other value
                    // type throws ClassCastException here.
                    MoPubInterstitial moPubInterstitial = (MoPubInterstitial) ((Map.Entry) entry).getValue();
                    moPubInterstitial.destroy();
                }
                // The map is emptied only after each entry is destroyed, so it no longer hands out
                // destroyed instances.
                MoPubInterstitialRequest.Companion.getInterstitials(MoPubInterstitialRequest.companion).clear();
                break;
            default:
                break;
        }
    }
}
