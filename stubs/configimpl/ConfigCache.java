// [gen-sdk] Stand-in for Firebase Remote Config's ConfigContainer cache (renamed configimpl.ConfigCache): the cached config values.
// Only the members the app calls; none of them loads, shows or sends anything.
package configimpl;

public class ConfigCache {
    public java.util.Map<String, String> values = new java.util.HashMap<>();
    public Object getCached() { return values; }
}
