// [gen-sdk] Stand-in for Firebase Crashlytics' default settings (renamed services.DefaultsProvider).
// Only the members the app calls; none of them loads, shows or sends anything.
package services;

public class DefaultsProvider implements settings.SettingsParser {
    public int kind;
    public DefaultsProvider(int kind) { this.kind = kind; }
    public settings.Settings parse(time.TimeSource clock, org.json.JSONObject json) { return new settings.Settings(json); }
}
