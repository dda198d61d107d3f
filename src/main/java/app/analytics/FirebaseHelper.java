/*
 * Sends analytics events through Firebase after normalizing their names. logEvent splits the event
 * name at each match of the shared separator pattern and joins the pieces with underscores. Debug
 * builds only log the resulting name; other builds pass it with its Bundle to the
 * FirebaseAnalytics instance held in the lazy value. The one-argument overload and logClickEvent
 * both pass an empty Bundle.
 */
package app.analytics;

import android.os.Bundle;

import app.permissions.ViewUtils;

import app.timeline.ui.LazyValueFactory;

import collections.ListConverter;

import com.google.android.gms.internal.measurement.f1_2;
import com.google.android.gms.internal.measurement.m1_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import core.AppContext;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

import lang.LazyValue;

import collections.ListFactory;

import app.text.PatternMatcher;

/**
 * 基于 Firebase 的数据统计相关
 */
public final class FirebaseHelper {
    public static final FirebaseHelper INSTANCE = new FirebaseHelper();
    /**
     * Holder whose value logEvent reads as a FirebaseAnalytics, and only on its non-debug path.
     */
    public static final LazyValue firebaseLazy;
    /** The same lazy FirebaseAnalytics instance as firebaseLazy. */
    public static final LazyValue analyticsLazy;

    static {
        LazyValueFactory factory = new LazyValueFactory(11);
        firebaseLazy = new LazyValue(factory);
        analyticsLazy = firebaseLazy;
    }

    public static final void logEvent(Bundle bundle, String event) {
        PatternMatcher regex = (PatternMatcher) EventNames.separatorRegex.getValue();
        Matcher matcher = regex.pattern.matcher(event);
        List list;
        // With no separator in the name, the whole name is the only part and is sent unchanged.
        if (!matcher.find()) {
            list = ListFactory.listOf(event.toString());
        } else {
            // split the event name on every separator match
            ArrayList parts = new ArrayList<>(10);
            int start = 0;
            do {
                parts.add(event.subSequence(start, matcher.start()).toString());
                start = matcher.end();
            } while (matcher.find());
            // Adds the tail after the last match, so n matches give n+1 parts: if "-" matched in
            // "a-b-c", the parts are a, b, c and the name becomes "a_b_c". Back-to-back matches
            // leave empty parts, which become doubled underscores.
            parts.add(event.subSequence(start, event.length()).toString());
            list = parts;
        }
        String name = ListConverter.joinToString((Iterable) list, "_", null, null, null, 62);
        // Debug builds stop after logging, so no event from them reaches Firebase.
        if (AppContext.isDebug()) {
            ViewUtils.logDebug("FirebaseHelper", "event=".concat(name));
            return;
        }
        f1_2 analytics = ((FirebaseAnalytics) firebaseLazy.getValue()).a;
        analytics.e(new m1_2(analytics, null, name, bundle, false));
    }

    public static void logEvent(String event) {
        logEvent(new Bundle(), event);
    }

    /** Logs a click event; source (the screen or view that sent it) is not part of the event. */
    public static void logClickEvent(Object source, String event) {
        logEvent(new Bundle(), event);
    }
}
