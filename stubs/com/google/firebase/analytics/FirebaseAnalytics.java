// Stand-in for Firebase's com.google.firebase.analytics.FirebaseAnalytics. One instance per
// process; events go nowhere. Field `a` is the (shrunk) measurement client the app reaches into.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.f1_2;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public final f1_2 a = new f1_2();
    /** The SDK's worker pool, made on first use by getAppInstanceId. */
    public app.executor.AnalyticsExecutor b;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public void logEvent(String name, Bundle params) {
    }

    public void setUserProperty(String name, String value) {
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
    }
}
