// [gen-sdk] Stand-in for Firebase Analytics' connector implementation (renamed analytics.AnalyticsLoggerImpl); logs nothing.
// Only the members the app calls; none of them loads, shows or sends anything.
package analytics;

public class AnalyticsLoggerImpl implements analytics.AnalyticsLogger {
    public void logEvent(String origin, String name, android.os.Bundle params) { }
}
