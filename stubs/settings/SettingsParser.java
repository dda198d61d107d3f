// [gen-sdk] Stand-in for Firebase Crashlytics' SettingsJsonTransform (renamed settings.SettingsParser).
// Only the members the app calls; none of them loads, shows or sends anything.
package settings;

public interface SettingsParser {
    settings.Settings parse(time.TimeSource clock, org.json.JSONObject json);
}
