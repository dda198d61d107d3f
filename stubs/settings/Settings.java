// [gen-sdk] Stand-in for Firebase Crashlytics' Settings (renamed settings.Settings): the parsed settings JSON.
// Only the members the app calls; none of them loads, shows or sends anything.
package settings;

public class Settings {
    public org.json.JSONObject json;
    public Settings(org.json.JSONObject json) { this.json = json; }
}
