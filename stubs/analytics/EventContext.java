// [gen-sdk] Stand-in for media3's AnalyticsListener.EventTime (renamed analytics.EventContext).
// Only the members the app calls; none of them loads, shows or sends anything.
package analytics;

public class EventContext {
}
