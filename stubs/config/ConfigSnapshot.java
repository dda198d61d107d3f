// [gen-sdk] Stand-in for Firebase Remote Config's ConfigContainer (renamed config.ConfigSnapshot): configs and personalization metadata.
// Only the members the app calls; none of them loads, shows or sends anything.
package config;

public class ConfigSnapshot {
    public org.json.JSONObject configs = new org.json.JSONObject();
    public org.json.JSONObject personalizationMetadata = new org.json.JSONObject();
}
