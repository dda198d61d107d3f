// [gen-sdk] Stand-in for Firebase Remote Config's personalization listener (renamed personalization.PersonalizationHandler).
// Only the members the app calls; none of them loads, shows or sends anything.
package personalization;

public class PersonalizationHandler {
    public tracking.PersonalizationTracker tracker = new tracking.PersonalizationTracker();
}
