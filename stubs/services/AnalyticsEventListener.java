// [gen-sdk] Stand-in for Firebase Analytics' connector listener (renamed services.AnalyticsEventListener).
// Only the members the app calls; none of them loads, shows or sends anything.
package services;

public interface AnalyticsEventListener {
    void onAnalyticsEvent(String origin, String name, android.os.Bundle params);
}
