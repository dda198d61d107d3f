// Stand-in for the Callable inside FirebaseAnalytics.getAppInstanceId (shrunk SDK). The analytics
// stand-in has no app instance, so the id is always null.
package app.tasks;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.concurrent.Callable;

public class AnalyticsCallable implements Callable<String> {
    public final FirebaseAnalytics analytics;
    public final int kind;

    public AnalyticsCallable(FirebaseAnalytics analytics, int kind) {
        this.analytics = analytics;
        this.kind = kind;
    }

    @Override
    public String call() {
        return null;
    }
}
