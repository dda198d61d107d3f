// [gen-sdk] Stand-in for Firebase Crashlytics' settings v3 parser (renamed services.CurrentSettingsParser).
// Only the members the app calls; none of them loads, shows or sends anything.
package services;

public class CurrentSettingsParser implements settings.SettingsParser {
    public int kind;
    public CurrentSettingsParser(int kind) { this.kind = kind; }
    public settings.Settings parse(time.TimeSource clock, org.json.JSONObject json) { return new settings.Settings(json); }
}
