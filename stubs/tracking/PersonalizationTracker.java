// [gen-sdk] Stand-in for Firebase Remote Config's Personalization (renamed tracking.PersonalizationTracker).
// Only the members the app calls; none of them loads, shows or sends anything.
package tracking;

public class PersonalizationTracker {
    public Object analyticsProvider;
    public Object loggedChoices = java.util.Collections.synchronizedMap(new java.util.HashMap<>());
}
