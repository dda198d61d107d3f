// [gen-sdk] Stand-in for Firebase Crashlytics' network client (renamed services.NetworkClient); sends nothing.
// Only the members the app calls; none of them loads, shows or sends anything.
package services;

public class NetworkClient {
    public void handleResponse(boolean fatal, int port, Throwable error, byte[] context) { }
}
