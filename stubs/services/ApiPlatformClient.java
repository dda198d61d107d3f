// [gen-sdk] Stand-in for Firebase Analytics' measurement client (renamed services.ApiPlatformClient); logs nothing.
// Only the members the app calls; none of them loads, shows or sends anything.
package services;

public class ApiPlatformClient {
    public void logEvent(String origin, String name, android.os.Bundle params, boolean a, boolean b, long timestamp) { }
}
