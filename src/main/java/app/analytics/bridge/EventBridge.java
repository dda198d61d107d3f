/*
 * Forwards analytics events and registers per-origin listeners on top of a measurement helper.
 * logEvent sends only events whose origin, name and bundle pass every EventRules check.
 * registerEventListener accepts only the origins "fiam" and "clx", and only while that origin has
 * no non-null holder yet. Accepted holders go into a ConcurrentHashMap keyed by origin.
 */
package app.analytics.bridge;

import android.os.Bundle;

import app.platform.PlatformBridge;

import com.google.android.gms.internal.measurement.f1_2;
import com.google.android.gms.internal.measurement.f4_2;
import com.google.android.gms.internal.measurement.m1_2;

import common.FiamHolder;

import events.EventRules;
import events.ListenerBridge;

import guide.GuideItem;

import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

import app.media.bridge.WindowInsetsHelper;

import validation.Guard;

public final class EventBridge implements EventApi {
    public static volatile EventBridge instance;
    public final WindowInsetsHelper appMeasurement;
    public final ConcurrentHashMap listeners;

    public EventBridge(WindowInsetsHelper measurement) {
        Guard.notNull(measurement);
        this.appMeasurement = measurement;
        this.listeners = new ConcurrentHashMap();
    }

    public final void logEvent(String origin, String name, Bundle bundle) {
        if (EventRules.isOriginAllowed(origin) && EventRules.areParamsValid(bundle, name)) {
            if (EventRules.isEventAllowed(origin, name, bundle)) {
                // The bundle for origin "clx" and event "_ae" gets _r set to 1 before sending, so
                // the caller's bundle is changed in place.
                if ("clx".equals(origin) && "_ae".equals(name)) {
                    bundle.putLong("_r", 1);
                }
                f1_2 sdk = (f1_2) this.appMeasurement.sdk;
                sdk.e(new m1_2(sdk, origin, name, bundle, true));
            }
        }
    }

    public final PlatformBridge registerEventListener(String origin, f4_2 listener) {
        Object holder;
        // Passes only when the origin is allowed, has no non-null holder yet, and is "fiam" or
        // "clx". For example, a second "fiam" call after a successful one falls through and
        // returns null.
        if (EventRules.isOriginAllowed(origin) && ((origin.isEmpty() || !this.listeners.containsKey(origin) || this.listeners.get(origin) == null) && ("fiam".equals(origin) || "clx".equals(origin)))) {
            if ("fiam".equals(origin)) {
                holder = new FiamHolder();
                FiamHolder fiamHolder = (FiamHolder) holder;
                fiamHolder.listener = listener;
                // fiam holders are bridged with mode 0 and clx holders with mode 1.
                this.appMeasurement.addListener(new ListenerBridge(holder, 0));
                fiamHolder.subscribers = new HashSet();
            } else {
                // The outer check admits only "fiam" or "clx", so this branch always builds a
                // GuideItem here.
                holder = "clx".equals(origin) ? new GuideItem(23, false) : null;
                if (holder != null) {
                    GuideItem guideItem = (GuideItem) holder;
                    guideItem.listener = listener;
                    this.appMeasurement.addListener(new ListenerBridge(holder, 1));
                }
            }
            if (holder != null) {
                this.listeners.put(origin, holder);
                // Success returns a new PlatformBridge; every refused origin returns null, so
                // callers must check for null.
                return new PlatformBridge();
            }
        }
        return null;
    }
}
