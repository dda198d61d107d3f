// [gen-sdk] Stand-in for Firebase Remote Config's ConfigGetParameterHandler (renamed configimpl.ConfigReader): active and default caches.
// Only the members the app calls; none of them loads, shows or sends anything.
package configimpl;

public class ConfigReader {
    public configimpl.ConfigCache activeCache = new configimpl.ConfigCache();
    public configimpl.ConfigCache defaultsCache = new configimpl.ConfigCache();
    public static java.util.Set<String> getKeys(configimpl.ConfigCache cache) { return new java.util.HashSet<>(cache.values.keySet()); }
    public static String getString(configimpl.ConfigCache cache, String key) { return cache.values.get(key); }
    public static void logMissing(String key, String type) { android.util.Log.w("FirebaseRemoteConfig", "No value of type '" + type + "' exists for parameter key '" + key + "'."); }
    public void notifyRead(String key, Object container) { }
}
