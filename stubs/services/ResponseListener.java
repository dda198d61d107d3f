// [gen-sdk] Stand-in for Firebase Crashlytics' native-crash response listener (renamed services.ResponseListener).
// Only the members the app calls; none of them loads, shows or sends anything.
package services;

public interface ResponseListener {
    void recordException(String host, int port, Throwable exception, byte[] contextBytes, java.util.Map hints);
}
