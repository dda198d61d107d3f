// [gen-sdk] Stand-in for Firebase Analytics' connector (renamed analytics.AnalyticsLogger).
// Only the members the app calls; none of them loads, shows or sends anything.
package analytics;

public interface AnalyticsLogger {
}
