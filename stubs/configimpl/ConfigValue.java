// [gen-sdk] Stand-in for Firebase Remote Config's FirebaseRemoteConfigValueImpl (renamed configimpl.ConfigValue): value and source (0 static, 1 default, 2 remote).
// Only the members the app calls; none of them loads, shows or sends anything.
package configimpl;

public class ConfigValue {
    public String value;
    public int source;
    public ConfigValue(String value, int source) { this.value = value; this.source = source; }
}
