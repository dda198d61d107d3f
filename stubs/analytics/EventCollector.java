// [gen-sdk] Stand-in for media3's DefaultAnalyticsCollector (renamed analytics.EventCollector): creates event times and dispatches events.
// Only the members the app calls; none of them loads, shows or sends anything.
package analytics;

public class EventCollector {
    public analytics.EventCollector.PeriodTracker periodTracker = new PeriodTracker();
    public analytics.EventContext createEventContext(support.MediaPeriodKey period) { return new analytics.EventContext(); }
    public void dispatch(analytics.EventContext context, int eventId, Object event) { }
    public static class PeriodTracker {
        public Object currentPeriod;
    }
}
