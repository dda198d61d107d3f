// [gen-sdk] Stand-in for Google Play services' AppSet id callback binder (renamed listeners.AppSetIdCallback).
// Only the members the app calls; none of them loads, shows or sends anything.
package listeners;

public class AppSetIdCallback extends android.os.Binder {
    public com.google.android.gms.tasks.TaskCompletionSource source;
    public AppSetIdCallback(com.google.android.gms.tasks.TaskCompletionSource source) { this.source = source; }
}
