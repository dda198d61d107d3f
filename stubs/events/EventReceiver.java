// [gen-sdk] Stand-in for Firebase Crashlytics' AnalyticsEventReceiver (renamed events.EventReceiver).
// Only the members the app calls; none of them loads, shows or sends anything.
package events;

public interface EventReceiver {
    void onEvent(String name, android.os.Bundle params);
}
